// Stand-in for the Mobile Ads SDK's logger: writes to logcat.
package d;

import android.util.Log;

public class a_2 {
    public static void m(String message) {
        Log.w("Ads", message);
    }

    public static void q(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
