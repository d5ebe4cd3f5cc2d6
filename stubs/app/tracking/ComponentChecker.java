// Stand-in for the play-services component check: asks the package manager whether the receiver is there and enabled.
package app.tracking;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

public final class ComponentChecker {
    public static boolean isReceiverAvailable(Context context, String className, boolean flag) {
        try {
            ActivityInfo info = context.getPackageManager().getReceiverInfo(new ComponentName(context, className), 0);
            return info != null && info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
