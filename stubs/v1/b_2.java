// Stand-in for the Mobile Ads SDK's interstitial load callback: b() loaded, a() failed.
package v1;

import n1.j_2;

public abstract class b_2 {
    public void b(Object ad) {
    }

    public void a(j_2 error) {
    }
}
