/*
 * Holds rate-limit state behind a lock object: an interval that starts at 60, the last send time,
 * and the clock used to read time.
 */
package app.tracking;

import com.google.android.gms.common.util.Clock;

public final class RateLimiter {

    public final Object lock = new Object();

    public double interval = 60d;

    public long lastSent;
    public final Clock clock;

    public RateLimiter(int size, Clock clock) {
        this.clock = clock;
    }
}
