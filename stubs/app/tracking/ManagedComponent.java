// Stand-in for the SDK's component with an initialized state.
package app.tracking;

public class ManagedComponent {
    public volatile boolean initialized;

    public boolean isInitialized() {
        return initialized;
    }
}
