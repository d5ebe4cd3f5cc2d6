// Stand-in for the analytics service's repeating task: records the delay it is scheduled with.
package app.tracking;

public abstract class RepeatingTask {
    public final TagManagerInstance owner;
    public long scheduledDelay = -1;

    public RepeatingTask(TagManagerInstance owner) {
        this.owner = owner;
    }

    public abstract void runTask();

    public void schedule(long delayMs) {
        scheduledDelay = delayMs;
    }
}
