/*
 * Shared singleton FactoryInterface implementation that declares no members of its own.
 */
package app.tracking;

public final class NoOpSink implements FactoryInterface {
    public static final NoOpSink INSTANCE = new NoOpSink();
}
