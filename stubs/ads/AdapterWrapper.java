// Stand-in for the ads SDK's mediation adapter holder; holds the adapter.
package ads;

public class AdapterWrapper {
    public final Object adapter;

    public AdapterWrapper(Object adapter) {
        this.adapter = adapter;
    }
}
