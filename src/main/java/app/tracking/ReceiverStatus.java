/*
 * Reports whether the analytics receiver component is available. It runs the check once and keeps
 * the answer in a static for later calls.
 */
package app.tracking;

import android.content.Context;

public final class ReceiverStatus {
    /**
     * Null until the first check. Access is not synchronized, so concurrent first calls may each
     * run the check.
     */
    public static Boolean receiverRegistered;

    public static boolean isAnalyticsReceiverEnabled(Context context) {
        if (context == null) {
            throw new NullPointerException("null reference");
        } else if (receiverRegistered != null) {
            return receiverRegistered.booleanValue();
        } else {
            boolean enabled = ComponentChecker.isReceiverAvailable(context, "com.google.android.gms.analytics.AnalyticsReceiver", false);
            receiverRegistered = Boolean.valueOf(enabled);
            return enabled;
        }
    }
}
