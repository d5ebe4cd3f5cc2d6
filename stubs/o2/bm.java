// Stand-in for the Mobile Ads SDK's initialisation callback: marks the start done and calls each waiting listener.
package o2;

import com.google.android.gms.internal.ads.a0_2;

import java.util.ArrayList;

import u1.c_2;

public class bm {
    public final a0_2 manager;

    public bm(a0_2 manager) {
        this.manager = manager;
    }

    public void a() {
        ArrayList<c_2> listeners;
        synchronized (manager.b) {
            manager.d_4 = false;
            manager.e = true;
            listeners = new ArrayList<>(manager.a);
            manager.a.clear();
        }
        for (c_2 listener : listeners) {
            listener.a(manager.c());
        }
    }
}
