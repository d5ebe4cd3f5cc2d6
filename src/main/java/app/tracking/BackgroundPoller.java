/*
 * Process-wide poller: getInstance lazily builds a single instance under LOCK and starts its
 * PollingTask thread. waitBriefly pauses a caller, and wakeIfStale wakes a waiter after 30 seconds
 * with no activity. The volatile fields are shared with that thread.
 */
package app.tracking;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

import internal.PollingTask;

public final class BackgroundPoller {

    public final Context appContext;

    public volatile long lastActivityTime;
    public volatile long lastPollTime;
    public volatile boolean active = true;
    public final Object waitLock = new Object();
    public final Thread thread;
    public final PollListener listener = new DefaultPollListener(this);

    public volatile ids.IdProvider.Info refreshInfo;

    public static BackgroundPoller instance;

    public static final Object LOCK = new Object();

    public BackgroundPoller(Context context, PollListener defaultPoller, Clock clock) {
        // A null context leaves appContext null instead of failing.
        this.appContext = context != null ? context.getApplicationContext() : null;
        this.lastActivityTime = System.currentTimeMillis();
        // The thread is only created here; getInstance starts it.
        this.thread = new Thread(new PollingTask(this));
    }

    public final void wakeIfStale() {
        // 30000 ms is 30 seconds; e.g. last activity at 1000 and now 32000 gives 31000, which
        // notifies and resets the timestamp.
        if (System.currentTimeMillis() - this.lastActivityTime > 30000) {
            synchronized (this.waitLock) {
                this.waitLock.notify();
            }
            this.lastActivityTime = System.currentTimeMillis();
        }
    }

    public static BackgroundPoller getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new BackgroundPoller(context, null, DefaultClock.getInstance());
                    instance.thread.start();
                }
            }
        }
        return instance;
    }

    public final void waitBriefly() {
        synchronized (this) {
            try {
                wakeIfStale();
                // Waits at most 500 ms on this object's monitor; an interrupt ends the wait early
                // and is swallowed.
                wait(500);
            } catch (InterruptedException e) {
            }
        }
    }
}
