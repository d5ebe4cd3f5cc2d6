// Stand-in for the SDK's UserAgentInterface marker type.
package app.tracking;

public interface UserAgentInterface {
}
