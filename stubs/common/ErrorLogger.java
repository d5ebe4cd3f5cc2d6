// Stand-in for the SDK's error reporter; hands the message on to app.tracking.Logger.
package common;

import android.content.Context;

import app.tracking.Logger;

public final class ErrorLogger {
    public static void logError(String message, Throwable t, Context context) {
        Logger.error(message, t);
    }
}
