/*
 * Static wrappers that send each message to android.util.Log under the fixed tag, one method for
 * each level.
 */
package app.tracking;

import android.util.Log;

/**
 * Log facade over android.util.Log with one fixed tag. log() is used for error messages.
 */
public class Logger {
    static final String TAG = "GoogleTagManager";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warning(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    /**
     * Also logs the throwable's stack trace.
     */
    public static void error(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void log(String message) {
        error(message);
    }
}
