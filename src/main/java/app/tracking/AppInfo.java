/*
 * Mutable record of the app's identity. copyTo overwrites all four fields of the target with this
 * object's values, nulls included.
 */
package app.tracking;

/**
 * The app's id, installer, name and version.
 */
public final class AppInfo {
    public String appId;
    public String installerId;
    public String appName;
    public String appVersion;

    public void copyTo(AppInfo other) {
        other.appId = appId;
        other.installerId = installerId;
        other.appName = appName;
        other.appVersion = appVersion;
    }
}
