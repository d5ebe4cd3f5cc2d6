/*
 * Logs any uncaught throwable through the owner's logger, or drops it silently when that logger is
 * null.
 */
package app.tracking;

import app.ads.internal.AdsLogger;

public final class UncaughtHandler implements Thread.UncaughtExceptionHandler {

    public final TagManagerInstance owner;

    public UncaughtHandler(TagManagerInstance owner) {
        this.owner = owner;
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        // The logger is read when the failure happens, so a logger assigned after construction is
        // still used.
        AdsLogger logger = owner.logger;
        if (logger != null) {
            logger.errorValue("Job execution failed", e);
        }
    }

}
