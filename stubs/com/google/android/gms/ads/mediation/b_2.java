// Stand-in for the Mobile Ads SDK's mediation marker interface.
package com.google.android.gms.ads.mediation;

public interface b_2 {
}
