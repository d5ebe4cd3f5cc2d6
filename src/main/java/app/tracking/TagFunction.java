package app.tracking;

/**
 * A builtin that implements apply itself.
 */
public interface TagFunction extends Function {
}
