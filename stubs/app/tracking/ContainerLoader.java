// Stand-in for the container loader: records the last load request it is handed.
package app.tracking;

import java.util.ArrayList;

public class ContainerLoader {
    public String containerId;
    public ArrayList<Integer> sources;
    public ContainerCallback callback;

    public void load(String containerId, Object config, Object options, ArrayList<Integer> sources, ContainerCallback callback, RefreshPolicy policy) {
        this.containerId = containerId;
        this.sources = sources;
        this.callback = callback;
    }
}
