/*
 * Checks three app-info sources. AppConfigLoader builds an app config from the platform's shared
 * app info and replaces its version or name with the analytics config's values when those are set.
 * UserAgentProvider composes a user-agent string from the OS release, the default locale and the
 * device model. ReceiverStatus answers whether the analytics receiver is registered and caches the
 * answer in a static field.
 */
package app.tracking;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import org.robolectric.RuntimeEnvironment;
import app.platform.PlatformContext;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** AppConfigLoader, UserAgentProvider and ReceiverStatus. */
@RunWith(RobolectricTestRunner.class)
public class AppInfoSourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void appConfigIsBuiltOncePerPlatformAndTakesTheOverrides() {
        PlatformContext platform = new PlatformContext(context);
        AnalyticsConfig config = new AnalyticsConfig();
        AppConfigLoader loader = new AppConfigLoader(new TagManagerInstance(platform, config));
        // Loading fails with IllegalStateException until the analytics config is marked
        // initialized.
        assertThrows(IllegalStateException.class, loader::loadAppConfig);
        config.initialized = true;
        config.appVersion = "9.9";
        loader.loadAppConfig();
        assertEquals(context.getPackageName(), loader.appConfig.appId);
        assertEquals("9.9", loader.appConfig.appVersion);
        // The version override goes into the loaded config only, and the platform's shared app
        // info keeps its own value.
        assertNotEquals("9.9", platform.appInfo.appVersion);
        platform.appInfo.appName = "shared";
        config.appVersion = null;
        config.appName = "override";
        // A second loader on the same platform sees the name set on the shared app info, so that
        // info is shared between loaders.
        AppConfigLoader other = new AppConfigLoader(new TagManagerInstance(platform, config));
        other.loadAppConfig();
        assertEquals("override", other.appConfig.appName);
        config.appName = null;
        // Clearing the override and reloading falls back to the shared name "shared".
        other.loadAppConfig();
        assertEquals("shared", other.appConfig.appName);
    }

    @Test
    public void userAgentNamesTheOsLocaleAndDevice() {
        Locale saved = Locale.getDefault();
        try {
            // The upper-case language and country appear lower-cased and joined as "en-us".
            Locale.setDefault(new Locale("EN", "US"));
            String ua = new UserAgentProvider(context, new TagConfig()).userAgent;
            assertEquals("GoogleTagManager/5.06 (Linux; U; Android " + Build.VERSION.RELEASE + "; en-us; "
                    + Build.MODEL + " Build/" + Build.ID + ")", ua);
            Locale.setDefault(new Locale(""));
            // With an empty-language locale and a null TagConfig, "null" appears in the locale
            // position.
            assertTrue(new UserAgentProvider(context, null).userAgent.contains("; null; "));
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void receiverCheckIsAskedOnceAndCached() {
        // Clears the static cache so the first query really checks the package manager.
        ReceiverStatus.receiverRegistered = null;
        assertFalse(ReceiverStatus.isAnalyticsReceiverEnabled(context));
        ActivityInfo receiver = new ActivityInfo();
        receiver.packageName = context.getPackageName();
        receiver.name = "com.google.android.gms.analytics.AnalyticsReceiver";
        shadowOf(context.getPackageManager()).addOrUpdateReceiver(receiver);
        // The receiver is now registered, but the cached false from the earlier call is still
        // returned.
        assertFalse(ReceiverStatus.isAnalyticsReceiverEnabled(context));
        ReceiverStatus.receiverRegistered = null;
        // After the cache is cleared, the lookup runs again and finds the receiver.
        assertTrue(ReceiverStatus.isAnalyticsReceiverEnabled(context));
    }
}
