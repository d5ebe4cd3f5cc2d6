// Stand-in for the SDK's work queue; holds its executor and enabled state.
package worker;

import java.util.concurrent.Executor;

public class WorkQueue {
    public final Executor executor;
    public volatile boolean enabled;

    public WorkQueue(Executor executor) {
        this.executor = executor;
    }
}
