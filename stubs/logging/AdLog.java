// Stand-in for the ads SDK's logger; writes to logcat.
package logging;

import android.util.Log;

public final class AdLog {
    static final String TAG = "Ads";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg, Throwable th) {
        Log.e(TAG, msg, th);
    }
}
