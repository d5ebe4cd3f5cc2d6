/*
 * Holds a framework SQLiteStatement in a public field so that callers bind and execute through it
 * directly.
 */
package sqlite;

import android.database.sqlite.SQLiteStatement;

/**
 * A compiled statement over the framework's SQLite.
 */
public class FrameworkStatement {
    public final SQLiteStatement sqliteStatement;

    public FrameworkStatement(SQLiteStatement sqliteStatement) {
        this.sqliteStatement = sqliteStatement;
    }
}
