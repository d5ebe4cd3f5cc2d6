// Stand-in for the Mobile Ads SDK's interstitial ad (not rebuilt, nothing fetched): the load answers on the main looper.
package v1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import n1.d_2;
import n1.i_2;
import n1.j_2;

public class a_2 {
    /** The error the next load answers with; only a test sets it. Null loads an ad. */
    public static j_2 nextError;

    public final String adUnitId;
    public i_2 callback;

    public a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void a(Context context, String adUnitId, d_2 request, b_2 loadCallback) {
        final j_2 error = nextError;
        nextError = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                loadCallback.a(error);
            } else {
                loadCallback.b(new a_2(adUnitId));
            }
        });
    }

    public void b(i_2 callback) {
        this.callback = callback;
    }

    /** Shows the ad: it is shown, then dismissed at once. */
    public void d(Activity activity) {
        // The activity is ignored; in the Mobile Ads SDK dismissal waits until the user closes the
        // ad.
        if (callback != null) {
            callback.c();
            callback.a();
        }
    }
}
