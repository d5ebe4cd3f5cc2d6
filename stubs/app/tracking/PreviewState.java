// Stand-in for the tag manager's preview state: holds the id of the container being previewed.
package app.tracking;

public class PreviewState {
    public static final PreviewState INSTANCE = new PreviewState();
    public String containerId;

    public static PreviewState getInstance() {
        return INSTANCE;
    }

    public boolean isPreviewing(String containerId) {
        return containerId != null && containerId.equals(this.containerId);
    }
}
