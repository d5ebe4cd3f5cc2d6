// Stand-in for the ads SDK's legacy custom-event adapter; only held.
package com.google.ads.mediation.customevent;

public class CustomEventAdapter {
}
