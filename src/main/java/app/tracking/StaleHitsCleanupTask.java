/*
 * Repeating task that deletes stale hits through the hit store's database, then calls the store's
 * own purge, and finally reschedules the store's cleanup task.
 */
package app.tracking;

import android.database.sqlite.SQLiteException;

public final class StaleHitsCleanupTask extends RepeatingTask {
    public final HitStoreService store;

    @Override
    public final void runTask() {
        HitStoreService service = this.store;
        try {
            service.database.deleteStaleHits();
            service.purgeStaleHits();
        } catch (SQLiteException e) {
            // A SQLite failure is only logged, so the rescheduling below still happens.
            service.logWarning("Failed to delete stale hits", e);
        }
        // The store's cleanupTask field is what gets rescheduled, after the store passes its
        // initialization check.
        RepeatingTask cleanupTask = service.cleanupTask;
        service.checkInitialized();
        // Runs again after one day
        cleanupTask.schedule(86400000L);
    }

    public StaleHitsCleanupTask(HitStoreService hitStoreService, TagManagerInstance owner) {
        super(owner);
        this.store = hitStoreService;
    }
}
