// Stand-in for the ads SDK's scheduled ad task; holds its parts.
package adcore;

import android.content.Context;

import com.google.android.gms.internal.ads.o3_2;

import java.util.concurrent.ScheduledExecutorService;

public class ScheduledAdTask {
    public final AdRuntime runtime;
    public final ScheduledExecutorService scheduler;
    public final String adUnit;
    public final AdTaskTracker tracker;
    public final Context context;
    public final long timeoutMillis;
    public final o3_2 config;
    public final AdLoadListener listener;

    public ScheduledAdTask(AdRuntime runtime, ScheduledExecutorService scheduler, String adUnit, AdTaskTracker tracker, Context context, long timeoutMillis, o3_2 config, AdLoadListener listener) {
        this.runtime = runtime;
        this.scheduler = scheduler;
        this.adUnit = adUnit;
        this.tracker = tracker;
        this.context = context;
        this.timeoutMillis = timeoutMillis;
        this.config = config;
        this.listener = listener;
    }
}
