/*
 * Inserts one row through a shared prepared statement: subclasses bind the row's values in bind,
 * then insert executes it.
 */
package app.room.ipc;

import sqlite.FrameworkStatement;

public abstract class InsertAdapter<T> extends SharedStatement {
    public final void insert(T t) {
        FrameworkStatement statement = acquire();
        try {
            bind(statement, t);
            statement.sqliteStatement.executeInsert();
        } catch (Throwable e) {
            // On failure the statement is released before rethrowing, so the next caller can
            // acquire it again.
            release(statement);
            throw e;
        }
        // Frees the shared statement for the next caller.
        if (statement == cachedStatement) {
            lock.set(false);
        }
    }

    public InsertAdapter(Database database) {
        super(database);
    }

    public abstract void bind(FrameworkStatement statement, T t);
}
