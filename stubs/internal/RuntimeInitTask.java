// Stand-in for the task that starts the tag runtime on a loaded container: marks the container loaded.
package internal;

import app.tracking.ContainerManager;
import app.tracking.ContainerResult;

public class RuntimeInitTask implements Runnable {
    public final ContainerManager owner;
    public final ContainerResult result;

    public RuntimeInitTask(ContainerManager owner, ContainerResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        owner.state = 2;
    }
}
