// Stand-in for the ads SDK's task wrapping an inner task with its component and callback; holds them.
package ads;

public class CompositeAdTask implements AdTask {
    public final Object config, first, second, owner, callback;
    public final AdTask inner;

    public CompositeAdTask(Object config, AdTask inner, Object first, Object second, Object owner, Object callback) {
        this.config = config;
        this.inner = inner;
        this.first = first;
        this.second = second;
        this.owner = owner;
        this.callback = callback;
    }
}
