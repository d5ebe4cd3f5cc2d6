// Stand-in for the ads SDK's ad unit module; provides the module it holds.
package adcore;

public class AdUnitModule implements InstanceProvider<AdModule> {
    public final AdModule module;

    public AdUnitModule(AdModule module) {
        this.module = module;
    }

    @Override
    public AdModule get() {
        return module;
    }
}
