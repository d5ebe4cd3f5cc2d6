package app.tracking;

public final class FallbackFactory implements FactoryInterface {

    public static final FallbackFactory INSTANCE = new FallbackFactory();

}
