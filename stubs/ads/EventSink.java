// Stand-in for the ads SDK's tracked-event sink.
package ads;

public interface EventSink {
    void copySparseArray(Object target, KeyedFlags keys);
}
