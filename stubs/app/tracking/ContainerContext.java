// Stand-in for the SDK's component container; holds the parts it is handed.
package app.tracking;

import android.content.Context;

import adinfo.AdRequestInfo;
import adinfo.AdSettings;
import app.ads.internal.AdsLogger;
import com.google.android.gms.common.util.Clock;

public class ContainerContext {
    public final Context context;
    public LogConfig logConfig;
    public SettingsStore settings;
    public CacheStore cache;
    public Clock clock;
    public AdsLogger logger;
    public AdSettings adSettings;
    public AdRequestInfo adRequestInfo;
    public AdState adState;

    public ContainerContext(Context context) {
        this.context = context;
    }

    public static void checkInitialized(ManagedComponent component) {
        if (!component.isInitialized()) {
            throw new IllegalStateException("Component not initialized");
        }
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public AdRequestInfo getAdRequestInfo() {
        return adRequestInfo;
    }

    public AdState getAdState() {
        return adState;
    }

    public SignalLogger getSignals() {
        return (SignalLogger) logger;
    }

    public SignalLogger getMonitor() {
        return (SignalLogger) logger;
    }
}
