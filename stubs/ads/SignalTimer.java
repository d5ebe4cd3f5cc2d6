// Stand-in for the ads SDK's signal timer; records how long its source took.
package ads;

import core.Services;

public class SignalTimer implements Runnable {
    public final SignalSource source;
    public final long start;
    public volatile long elapsed = -1;

    public SignalTimer(SignalSource source, long start) {
        this.source = source;
        this.start = start;
    }

    @Override
    public void run() {
        elapsed = Services.instance.clock.currentTimeMillis() - start;
    }
}
