package app.time;

/**
 * A clock giving the current time in milliseconds.
 */
public interface Clock {
    long now();
}
