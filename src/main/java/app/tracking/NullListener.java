/*
 * Shared singleton FactoryInterface implementation that declares no members of its own.
 */
package app.tracking;

public final class NullListener implements FactoryInterface {
    public static final NullListener INSTANCE = new NullListener();
}
