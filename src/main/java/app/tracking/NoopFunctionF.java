/*
 * Body-less FactoryInterface implementation reached through the static INSTANCE field.
 */
package app.tracking;

public final class NoopFunctionF implements FactoryInterface {
    public static final NoopFunctionF INSTANCE = new NoopFunctionF();
}
