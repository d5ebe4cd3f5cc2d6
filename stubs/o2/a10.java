// Stand-in for the Mobile Ads SDK's main-thread handler.
package o2;

import android.os.Handler;
import android.os.Looper;

public class a10 {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
