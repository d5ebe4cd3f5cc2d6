// Stand-in for the container's hit dispatcher: counts dispatch requests.
package app.tracking;

public class PendingDispatcher {
    public int dispatches;

    public void dispatchPending() {
        dispatches++;
    }
}
