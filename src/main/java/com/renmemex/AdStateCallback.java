package com.renmemex;

import n1.i_2;

// Full-screen callback for the interstitial ad shown from MainActivity.
public class AdStateCallback  extends i_2 {
    public final MainActivity activity;

    public AdStateCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Both a and the error path b continue through postShowAd, so the flow moves on either way.
     */
    @Override
    public void a() {
        activity.postShowAd();
    }

    @Override
    public void b(n1.a_2 error) {
        activity.postShowAd();
    }

    // Drops the ad so it is not shown a second time.
    @Override
    public void c() {
        activity.interstitialAd = null;
    }

}
