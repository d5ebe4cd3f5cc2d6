// Stand-in for the measurement SDK's marker for objects that own something to release.
package measurement;

public interface Releasable {
}
