/*
 * Empty FactoryInterface implementation exposed as a shared INSTANCE constant.
 */
package app.tracking;

public final class NoopFunctionC implements FactoryInterface {
    public static final NoopFunctionC INSTANCE = new NoopFunctionC();
}
