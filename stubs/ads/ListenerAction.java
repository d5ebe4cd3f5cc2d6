// Stand-in for the ads SDK's action run against a listener.
package ads;

public interface ListenerAction {
    void deliver(Object listener);
}
