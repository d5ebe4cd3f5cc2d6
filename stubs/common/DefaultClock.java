// Stand-in for the SDK's default clock; hands on to app.time.DefaultTimeSource.
package common;

import app.time.DefaultTimeSource;

public final class DefaultClock implements Clock {
    public static final DefaultClock INSTANCE = new DefaultClock();

    @Override
    public long now() {
        return DefaultTimeSource.INSTANCE.now();
    }
}
