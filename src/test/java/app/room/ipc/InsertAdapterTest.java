/*
 * Checks InsertAdapter against an in-memory SQLite table. Each insert takes the adapter's shared
 * compiled statement, binds the row through the subclass's bind method, executes it and hands the
 * statement back. A boolean lock marks the statement as taken. Releasing it must happen even when
 * binding fails, or the next insert could not reuse it.
 */
package app.room.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sqlite.FrameworkStatement;

@RunWith(RobolectricTestRunner.class)
public class InsertAdapterTest {
    private SQLiteDatabase db;
    private InsertAdapter<String> adapter;

    @Before
    public void setUp() {
        // A null path creates an in-memory database that is discarded when closed.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE item (name TEXT NOT NULL)");
        adapter = new InsertAdapter<String>(new Database(db)) {
            @Override
            public String createQuery() {
                return "INSERT INTO item (name) VALUES (?)";
            }

            @Override
            public void bind(FrameworkStatement statement, String name) {
                // Throwing here simulates a bind failure midway through an insert.
                if (name == null) {
                    throw new IllegalArgumentException("no name");
                }
                // Binds the name to the single placeholder, index 1, in the query.
                statement.sqliteStatement.bindString(1, name);
            }
        };
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void insertLandsRowsThroughTheSharedStatement() {
        adapter.insert("a");
        FrameworkStatement shared = adapter.cachedStatement;
        adapter.insert("b");

        // The second insert reuses the statement compiled for the first.
        assertSame(shared, adapter.cachedStatement);
        // acquire also returns the cached statement once the lock has been freed.
        assertSame(shared, adapter.acquire());
        assertEquals("a,b", DatabaseUtils.stringForQuery(db, "SELECT group_concat(name) FROM item", null));
    }

    @Test
    public void failedBindIsRethrownAndFreesTheStatement() {
        assertThrows(IllegalArgumentException.class, () -> adapter.insert(null));

        adapter.insert("c");
        // The lock is false again after the failure, and only the later insert of "c" added a row,
        // so the count is 1.
        assertEquals(false, adapter.lock.get());
        assertEquals(1, DatabaseUtils.longForQuery(db, "SELECT count(*) FROM item", null));
    }
}
