/*
 * Shared stateless listener. INSTANCE is the one object needed, and a ignores the status it
 * receives.
 */
package com.renmemex;

import u1.b_2;
import u1.c_2;

/**
 * Listener for the end of the ads SDK's start. Nothing waits on it.
 */
public final class AdsInitListener implements c_2 {
    public static final AdsInitListener INSTANCE = new AdsInitListener();

    @Override
    public void a(b_2 status) {
    }
}
