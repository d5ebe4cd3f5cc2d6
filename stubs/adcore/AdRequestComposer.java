// Stand-in for the ads SDK's request composer; holds its parts.
package adcore;

import android.content.Context;

import com.google.android.gms.internal.ads.f2_2;
import com.google.android.gms.internal.ads.t_2;
import com.google.android.gms.internal.ads.u1_2;

public class AdRequestComposer {
    public final u1_2 builder;
    public final Context context;
    public final AdTaskExecutor executor;
    public final AdRequestParams params;
    public final String versionInfo, deviceInfo;
    public final t_2 signals;
    public final f2_2 sink;

    public AdRequestComposer(u1_2 builder, Context context, AdTaskExecutor executor, AdRequestParams params, String versionInfo, String deviceInfo, t_2 signals, f2_2 sink) {
        this.builder = builder;
        this.context = context;
        this.executor = executor;
        this.params = params;
        this.versionInfo = versionInfo;
        this.deviceInfo = deviceInfo;
        this.signals = signals;
        this.sink = sink;
    }
}
