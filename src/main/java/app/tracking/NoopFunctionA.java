/*
 * Memberless FactoryInterface implementation shared through its INSTANCE constant.
 */
package app.tracking;

public final class NoopFunctionA implements FactoryInterface {
    public static final NoopFunctionA INSTANCE = new NoopFunctionA();
}
