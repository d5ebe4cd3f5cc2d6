/*
 * Reuses one compiled statement for whichever caller wins the lock flag, while concurrent callers
 * get statements of their own. Each acquire must be paired with a release of the statement it
 * returned.
 */
package app.room.ipc;

import java.util.concurrent.atomic.AtomicBoolean;

import sqlite.FrameworkStatement;

/**
 * One compiled statement shared between callers: acquire hands it out while it is free and a
 * fresh one while another caller holds it; release frees the shared one again.
 */
public abstract class SharedStatement {
    public final AtomicBoolean lock = new AtomicBoolean(false);
    public final Database database;
    public volatile FrameworkStatement cachedStatement;

    public SharedStatement(Database database) {
        this.database = database;
    }

    /** The SQL this statement runs. */
    public abstract String createQuery();

    public FrameworkStatement acquire() {
        // compareAndSet makes exactly one caller the holder; a loser compiles its own statement,
        // which release later ignores because it is not the cached one.
        if (!lock.compareAndSet(false, true)) {
            return database.compileStatement(createQuery());
        }
        // Compiled on the first winning acquire, then kept for the life of this object.
        if (cachedStatement == null) {
            cachedStatement = database.compileStatement(createQuery());
        }
        return cachedStatement;
    }

    public void release(FrameworkStatement statement) {
        // An identity check, so releasing a caller's own statement cannot clear the flag while the
        // shared one is still out.
        if (statement == cachedStatement) {
            lock.set(false);
        }
    }
}
