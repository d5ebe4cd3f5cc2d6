// Stand-in for the ads SDK's service registry; gives the clock.
package core;

public final class Services {
    public static final Services instance = new Services();
    public final Clock clock = new Clock();

    public static class Clock {
        public long now() {
            return System.currentTimeMillis();
        }
    }
}
