// Stand-in for the SDK's toggle job; sets its queue's enabled state.
package worker;

public class ToggleTask implements Runnable {
    final WorkQueue queue;
    final boolean enabled;

    public ToggleTask(WorkQueue queue, boolean enabled) {
        this.queue = queue;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        queue.enabled = enabled;
    }
}
