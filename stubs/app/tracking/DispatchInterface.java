// Stand-in for the tag manager's dispatch scheduler interface.
package app.tracking;

public interface DispatchInterface {
    void scheduleDispatch(long interval);
}
