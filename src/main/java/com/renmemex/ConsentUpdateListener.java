/*
 * When a runs, logs a debug line under the MainActivity tag. It is built with the activity it
 * belongs to.
 */
package com.renmemex;

import android.util.Log;

/**
 * Success listener of MainActivity's consent info request.
 */
public final class ConsentUpdateListener implements a3.c_2.b {
    public final MainActivity activity;

    public ConsentUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        Log.d("MainActivity", "Consent info updated");
    }
}
