// Stand-in for the ads SDK's listener holder; holds the listener.
package ads;

public class ListenerHolder {
    public final Object listener;

    public ListenerHolder(Object listener) {
        this.listener = listener;
    }
}
