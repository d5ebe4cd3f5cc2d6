// Stand-in for the measurement SDK's scheduled task, posted on a Lock's handler.
package measurement;

public abstract class Scheduler implements Runnable {
}
