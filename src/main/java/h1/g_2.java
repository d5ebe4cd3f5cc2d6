package h1;

import android.content.Intent;

import com.renmemex.MainActivity;
import com.renmemex.MenuImages;

/**
 * Posted by MainActivity.postShowAd once the ad is done with: moves on to the menu.
 */
public final class g_2 implements Runnable {
    public final MainActivity activity;

    public g_2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MenuImages.class));
    }
}
