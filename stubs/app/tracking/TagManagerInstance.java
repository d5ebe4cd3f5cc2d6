// Stand-in for the analytics service root: holds its platform context, config and logger.
package app.tracking;

import app.ads.internal.AdsLogger;
import app.platform.PlatformContext;

public class TagManagerInstance {
    public final PlatformContext platform;
    public final AnalyticsConfig config;
    public AdsLogger logger;

    public TagManagerInstance(PlatformContext platform, AnalyticsConfig config) {
        this.platform = platform;
        this.config = config;
    }
}
