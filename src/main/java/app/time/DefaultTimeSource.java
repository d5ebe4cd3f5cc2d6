package app.time;

/**
 * The system wall clock.
 */
public final class DefaultTimeSource implements Clock {
    public static final DefaultTimeSource INSTANCE = new DefaultTimeSource();

    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
