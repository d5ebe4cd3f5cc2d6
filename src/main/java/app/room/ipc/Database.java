/*
 * Wraps an open SQLiteDatabase so SQL can be compiled into FrameworkStatement wrappers.
 */
package app.room.ipc;

import android.database.sqlite.SQLiteDatabase;

import sqlite.FrameworkStatement;

/**
 * The open SQLite database that shared statements are compiled against.
 */
public class Database {
    public final SQLiteDatabase db;

    public Database(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Each call compiles anew and nothing is cached here; SharedStatement does the caching.
     */
    public FrameworkStatement compileStatement(String sql) {
        return new FrameworkStatement(db.compileStatement(sql));
    }
}
