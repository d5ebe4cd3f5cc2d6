/*
 * When run, starts MenuImages from the held activity with a plain explicit intent. It keeps a
 * reference to the activity until then.
 */
package com.renmemex;

import android.content.Intent;

/**
 * Posted by MainActivity.postShowAd once the ad is done with: moves on to the menu.
 */
public final class ShowMenuTask implements Runnable {
    public final MainActivity activity;

    public ShowMenuTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MenuImages.class));
    }
}
