// Stand-in for the ads SDK's signal source.
package ads;

public interface SignalSource {
    AdFuture fetch();
}
