/*
 * No behaviour of its own; INSTANCE is the shared FactoryInterface value.
 */
package app.tracking;

public final class NoopFunctionE implements FactoryInterface {
    public static final NoopFunctionE INSTANCE = new NoopFunctionE();
}
