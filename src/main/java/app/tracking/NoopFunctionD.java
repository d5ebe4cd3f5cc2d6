/*
 * FactoryInterface marker with no body; INSTANCE holds the shared object.
 */
package app.tracking;

public final class NoopFunctionD implements FactoryInterface {
    public static final NoopFunctionD INSTANCE = new NoopFunctionD();
}
