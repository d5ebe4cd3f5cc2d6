// Stand-in for the ads SDK's timeout module; provides the timeout it holds.
package adcore;

public class TimeoutModule implements InstanceProvider<Long> {
    final long timeoutMillis;

    public TimeoutModule(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public long getTimeoutConfig() {
        return timeoutMillis;
    }

    @Override
    public Long get() {
        return timeoutMillis;
    }
}
