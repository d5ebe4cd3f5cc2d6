// Stand-in for the AdMob mediation adapter class, used only as the key of its request extras.
package com.google.ads.mediation.admob;

/**
 * Empty here, unlike the real AdMob adapter.
 */
public class AdMobAdapter {
}
