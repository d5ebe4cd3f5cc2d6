// Stand-in for the SDK's ad state type.
package app.tracking;

public class AdState {
}
