/*
 * Declares no members; callers use the shared INSTANCE.
 */
package app.tracking;

public final class NoopFunctionB implements FactoryInterface {
    public static final NoopFunctionB INSTANCE = new NoopFunctionB();
}
