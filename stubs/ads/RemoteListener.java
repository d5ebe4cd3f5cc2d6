// Stand-in for the ads SDK's remote event listener.
package ads;

import com.google.android.gms.internal.ads.h0_2;

public interface RemoteListener {
    void onEvent(h0_2 event);
}
