// Stand-in for the ads SDK's ad module; holds its settings.
package adcore;

public class AdModule {
    public final Object settings;

    public AdModule(Object settings) {
        this.settings = settings;
    }
}
