// Stand-in for the consent SDK's consent information (not rebuilt, nothing fetched): an update answers success on the main looper.
package a3;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class c_2 {
    public void requestConsentInfoUpdate(Activity activity, d_2 params, b success, a failure) {
        // Failure is never reported here, unlike the consent SDK's update.
        new Handler(Looper.getMainLooper()).post(success::a);
    }

    /** Success listener. */
    public interface b {
        void a();
    }

    /** Failure listener. */
    public interface a {
        void a(Object formError);
    }
}
