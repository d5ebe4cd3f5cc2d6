// Stand-in for the ads SDK's ad unit task; holds its parts.
package adcore;

import android.content.Context;

import com.google.android.gms.common.util.Clock;

public class AdUnitTask {
    public final AdUnitLoader loader;
    public final String versionInfo, adString, adUnit;
    public final Context context;
    public final Object settings;
    public final Clock clock;
    public final AdTaskExecutor executor;

    public AdUnitTask(AdUnitLoader loader, String versionInfo, String adString, String adUnit, Context context, Object settings, Clock clock, AdTaskExecutor executor) {
        this.loader = loader;
        this.versionInfo = versionInfo;
        this.adString = adString;
        this.adUnit = adUnit;
        this.context = context;
        this.settings = settings;
        this.clock = clock;
        this.executor = executor;
    }
}
