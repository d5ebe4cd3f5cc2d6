package h1;

import android.util.Log;

/**
 * Failure listener of MainActivity's consent info request.
 */
public final class c_2 implements a3.c_2.a {
    public static final c_2 a = new c_2();

    @Override
    public void a(Object formError) {
        Log.w("MainActivity", "Consent info update failed: " + formError);
    }
}
