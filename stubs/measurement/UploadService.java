// Stand-in for the measurement SDK's upload service; holds its parts and records the calls made on it.
package measurement;

import android.database.DatabaseUtils;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

import java.util.ArrayList;
import java.util.List;

public class UploadService {
    public List<Long> pendingRowIds;
    public List<Long> retryRowIds;
    public final UploadTimes uploadTimes = new UploadTimes();
    public Database database;
    public Preferences preferences;
    public long scheduledUploadTime;
    public long uploadDisabledTime;
    public boolean uploading;
    public final List<String> calls = new ArrayList<>();
    private final Worker worker = new Worker();
    private final Clock clock = DefaultClock.getInstance();
    private final EventLog log = new EventLog();

    public Worker getWorker() {
        return worker;
    }

    public Clock getClock() {
        return clock;
    }

    public EventLog getLog() {
        return log;
    }

    public Preferences getStore() {
        return preferences;
    }

    public void checkStarted() {
        if (database == null || preferences == null) {
            throw new IllegalStateException("Upload service not started");
        }
    }

    public boolean hasPendingUploads() {
        return DatabaseUtils.queryNumEntries(database.getWritableDatabase(), "queue") > 0;
    }

    public void reschedule() {
        calls.add("reschedule");
    }

    public void uploadNext() {
        calls.add("uploadNext");
    }

    public void onUploadFinished() {
        calls.add("onUploadFinished");
    }

    public static void requireInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** The thread that created the service does its work. */
    public static class Worker {
        private final Thread thread = Thread.currentThread();

        public void checkOnWorkerThread() {
            if (Thread.currentThread() != thread) {
                throw new IllegalStateException("Call expected from worker thread");
            }
        }
    }

    public static class UploadTimes {
        public final Time lastSuccess = new Time();
        public final Time lastFailure = new Time();
        public final Time lastBackoff = new Time();
    }

    public static class Time {
        public long time;

        public void setTime(long time) {
            this.time = time;
        }
    }
}
