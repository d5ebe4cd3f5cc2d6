// Stand-in for the SDK's clock interface (wall, elapsed and nano time).
package time;

public interface Clock {
    long getCurrentTime();

    long getElapsedRealtime();

    long getNanoTime();
}
