/*
 * Pairs the app context with its AppInfo. appInfo starts null and is volatile, so a value set on
 * one thread is seen by the others.
 */
package app.platform;

import android.content.Context;

import app.tracking.AppInfo;

/**
 * The app context and the app info built once from it.
 */
public final class PlatformContext {
    public final Context context;
    public volatile AppInfo appInfo;

    public PlatformContext(Context context) {
        this.context = context;
    }
}
