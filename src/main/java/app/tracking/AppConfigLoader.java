/*
 * Works out the app's identity (package id, installer, display name and version) once per shared
 * platform context, then fills this component's own AppInfo from it. Values set in the analytics
 * config can override the name and version. The platform-wide AppInfo is built lazily under a lock
 * on the platform object, so every loader that shares that platform reads the same cached result.
 * loadAppConfig must run before appConfig holds any values.
 */
package app.tracking;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import app.platform.PlatformContext;

public final class AppConfigLoader extends AnalyticsComponent {
    public final AppInfo appConfig;

    public AppConfigLoader(TagManagerInstance owner) {
        super(owner);
        this.appConfig = new AppInfo();
    }

    @Override
    public final void loadAppConfig() {
        PlatformContext platform = getPlatformContext();
        // Double-checked creation: the outer test skips the lock once the shared info exists. The
        // inner test stops a thread that was waiting on the lock from building the info a second
        // time.
        if (platform.appInfo == null) {
            synchronized (platform) {
                if (platform.appInfo == null) {
                    AppInfo info = new AppInfo();
                    PackageManager packageManager = platform.context.getPackageManager();
                    String packageName = platform.context.getPackageName();
                    info.appId = packageName;
                    info.installerId = packageManager.getInstallerPackageName(packageName);
                    // packageName doubles as the display name. It stays the package id unless the
                    // lookup returns a non-empty label, so a failed lookup still leaves appName
                    // set to the package id and appVersion null.
                    String versionName = null;
                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo(platform.context.getPackageName(), 0);
                        if (packageInfo != null) {
                            CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                            if (!TextUtils.isEmpty(applicationLabel)) {
                                packageName = applicationLabel.toString();
                            }
                            versionName = packageInfo.versionName;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("GAv4", "Error retrieving package info: appName set to " + packageName);
                    }
                    info.appName = packageName;
                    info.appVersion = versionName;
                    platform.appInfo = info;
                }
            }
        }
        // Fills this loader's own AppInfo object, so the overrides below change only appConfig and
        // not platform.appInfo.
        platform.appInfo.copyTo(this.appConfig);
        AnalyticsConfig config = getConfig();
        config.checkInitialized();
        // A config value replaces the platform value only when it is non-null, and
        // checkInitialized runs before each read.
        String appName = config.appName;
        if (appName != null) {
            this.appConfig.appName = appName;
        }
        config.checkInitialized();
        String appVersion = config.appVersion;
        if (appVersion != null) {
            this.appConfig.appVersion = appVersion;
        }
    }
}
