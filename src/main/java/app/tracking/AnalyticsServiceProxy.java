/*
 * Wraps a remote binder by handing it to ServiceBase along with a fixed interface descriptor
 * string.
 */
package app.tracking;

import android.os.IBinder;

public final class AnalyticsServiceProxy
        extends ServiceBase {

    public AnalyticsServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.analytics.internal.IAnalyticsService");
    }

}
