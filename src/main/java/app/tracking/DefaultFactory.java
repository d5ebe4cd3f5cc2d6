/*
 * Shared single instance of a FactoryInterface that declares no members of its own.
 */
package app.tracking;

public final class DefaultFactory implements FactoryInterface {

    public static final DefaultFactory INSTANCE = new DefaultFactory();

}
