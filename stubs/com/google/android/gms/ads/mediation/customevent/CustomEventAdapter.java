// Stand-in for the Mobile Ads SDK's custom-event adapter type.
package com.google.android.gms.ads.mediation.customevent;

public class CustomEventAdapter {
}
