package app.tracking;

/**
 * The same log facade as Logger under a second name.
 */
public final class Log2 extends Logger {
}
