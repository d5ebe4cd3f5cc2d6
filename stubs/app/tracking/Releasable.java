// Stand-in for the SDK's releasable resource (not measurement.Releasable).
package app.tracking;

public interface Releasable {
    void release();
}
