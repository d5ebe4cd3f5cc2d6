// Stand-in for the SDK's TagConfig type.
package app.tracking;

public class TagConfig {
}
