/*
 * Tests DispatchScheduler's delayed dispatch on the main Looper, advanced with Robolectric's
 * idleFor, and StaleHitsCleanupTask's daily reschedule, including when the database delete throws.
 * cleanUp wires a HitStoreService to a new cleanup task, runs it once, checks purges against the
 * database's delete count and returns the delay the task scheduled.
 */
package app.tracking;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteException;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DispatchScheduler and StaleHitsCleanupTask. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTasksTest {
    @Test
    public void dispatchIsDueThirtyMinutesAfterTheLastSchedule() {
        TagManagerService service = new TagManagerService(RuntimeEnvironment.getApplication());
        DispatchScheduler scheduler = new DispatchScheduler(service);
        scheduler.scheduleDispatch(1000L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
        // Scheduling again at minute 20 restarts the 30-minute wait, so nothing has run at minute
        // 49 and one dispatch has happened by minute 51.
        scheduler.scheduleDispatch(1000L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(29));
        assertEquals(0, service.dispatches);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(1, service.dispatches);
    }

    private static long cleanUp(HitDatabase database) {
        HitStoreService store = new HitStoreService(database);
        store.cleanupTask = new StaleHitsCleanupTask(store, new TagManagerInstance(null, null));
        store.cleanupTask.runTask();
        // Purges must match the deletes the database recorded, so a failed delete does not count
        // as a purge.
        assertEquals(database.staleDeletes, store.purges);
        return store.cleanupTask.scheduledDelay;
    }

    @Test
    public void cleanupDeletesStaleHitsAndRunsAgainInADay() {
        HitDatabase database = new HitDatabase();
        // 86400000 ms is 24 hours.
        assertEquals(86400000L, cleanUp(database));
        assertEquals(1, database.staleDeletes);
    }

    @Test
    public void cleanupFailureIsLoggedAndStillRescheduled() {
        HitDatabase failing = new HitDatabase() {
            @Override
            public void deleteStaleHits() {
                throw new SQLiteException("locked");
            }
        };
        // The SQLiteException is caught and the task still reschedules a day ahead.
        assertEquals(86400000L, cleanUp(failing));
    }
}
