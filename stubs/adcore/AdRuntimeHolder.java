// Stand-in for the ads SDK's runtime singleton slot.
package adcore;

public final class AdRuntimeHolder {
    public static AdRuntime instance;
}
