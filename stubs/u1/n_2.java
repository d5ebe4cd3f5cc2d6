// Stand-in for the Mobile Ads SDK's task that hands the listener the current status.
package u1;

import com.google.android.gms.internal.ads.a0_2;

public class n_2 implements Runnable {
    public final a0_2 manager;
    public final c_2 listener;

    public n_2(a0_2 manager, c_2 listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(manager.c());
    }
}
