// Stand-in for the SDK's build constants.
package app.tracking;

public final class BuildInfo {
    public static String version = "1";
}
