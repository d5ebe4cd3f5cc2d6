package h1;

import android.util.Log;

import com.renmemex.MainActivity;

/**
 * Success listener of MainActivity's consent info request.
 */
public final class d_2 implements a3.c_2.b {
    public final MainActivity activity;

    public d_2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        Log.d("MainActivity", "Consent info updated");
    }
}
