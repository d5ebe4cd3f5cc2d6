// Stand-in for the ads SDK's device helper.
package adcore;

import android.os.Build;

public final class AdUtil {
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
