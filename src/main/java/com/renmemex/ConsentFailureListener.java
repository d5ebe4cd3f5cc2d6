/*
 * Stateless listener shared through INSTANCE. It logs the error's text as a warning under the
 * MainActivity tag and takes no other action.
 */
package com.renmemex;

import android.util.Log;

/**
 * Failure listener of MainActivity's consent info request.
 */
public final class ConsentFailureListener implements a3.c_2.a {
    public static final ConsentFailureListener INSTANCE = new ConsentFailureListener();

    @Override
    public void a(Object formError) {
        Log.w("MainActivity", "Consent info update failed: " + formError);
    }
}
