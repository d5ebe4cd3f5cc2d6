// Stand-in for the analytics hit store: holds its database and cleanup task, counts purges, records warnings.
package app.tracking;

public class HitStoreService {
    public final HitDatabase database;
    public RepeatingTask cleanupTask;
    public int purges;
    public String lastWarning;

    public HitStoreService(HitDatabase database) {
        this.database = database;
    }

    public void purgeStaleHits() {
        purges++;
    }

    public void logWarning(String message, Object detail) {
        lastWarning = message;
    }

    public void checkInitialized() {
    }
}
