// Stand-in for the measurement SDK's local store: a SQLite database holding the upload queue table.
package measurement;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class Database {
    public final UploadService owner;
    private final SQLiteDatabase database;

    public Database(UploadService owner, SQLiteDatabase database) {
        this.owner = owner;
        this.database = database;
        database.execSQL("CREATE TABLE IF NOT EXISTS queue (data BLOB, retry_count INTEGER NOT NULL DEFAULT 0)");
    }

    public SQLiteDatabase getWritableDatabase() {
        return database;
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    public void checkWorkerThread() {
        owner.getWorker().checkOnWorkerThread();
    }

    public void checkInitialized() {
        if (!database.isOpen()) {
            throw new IllegalStateException("Database not open");
        }
    }

    /** Counts one more failed upload for each row. */
    public void markFailed(List<Long> rowIds) {
        for (Long rowId : rowIds) {
            database.execSQL("UPDATE queue SET retry_count = retry_count + 1 WHERE rowid = ?", new Object[] {rowId});
        }
    }
}
