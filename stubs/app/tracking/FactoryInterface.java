// Stand-in for the SDK's FactoryInterface marker type.
package app.tracking;

public interface FactoryInterface {
}
