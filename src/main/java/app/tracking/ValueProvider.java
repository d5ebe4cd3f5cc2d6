/*
 * Zero-argument script builtin that supplies one device value, chosen by kind. The values are an
 * ad-tracking flag from a background poller, the current clock time in milliseconds, or the device
 * model string. Each case rejects any argument passed to it.
 */
package app.tracking;

import android.content.Context;
import android.os.Build;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;
import app.util.TaggedHolder;
import com.google.android.gms.common.internal.Preconditions;

public final class ValueProvider implements Function {
    public final int kind;
    /**
     * Holds Build.MODEL for kind 2 and the default clock for the int constructor's other kinds.
     * Only the Context constructor stores a BackgroundPoller, which kind 0 expects.
     */
    public Object source;

    public ValueProvider(int i) {
        this.kind = i;
        if (i != 2) {
            this.source = DefaultClock.getInstance();
            return;
        }
        this.source = Build.MODEL;
    }

    @Override
    public final Value apply(TaggedHolder taggedHolder, Value... values) {
        switch (this.kind) {
            case 0: {
                Preconditions.checkArgument(values != null);
                Preconditions.checkArgument(values.length == 0);
                BackgroundPoller poller = (BackgroundPoller) this.source;
                // With no cached info it waits briefly for a poll. Otherwise it asks the poller to
                // refresh if its data is stale.
                if (poller.refreshInfo == null) {
                    poller.waitBriefly();
                } else {
                    poller.wakeIfStale();
                }
                // Cached info older than one hour is dropped
                if (System.currentTimeMillis() - poller.lastPollTime > 3600000L) {
                    poller.refreshInfo = null;
                }
                // True only when info exists and limitAdTracking is false. Missing info counts as
                // limited, so, for example, a poll two hours old is dropped above and the result
                // is false.
                return new BooleanValue(Boolean.valueOf(!(poller.refreshInfo == null ? true : poller.refreshInfo.limitAdTracking)));
            }
            case 1:
                Preconditions.checkArgument(values != null);
                Preconditions.checkArgument(values.length == 0);
                // The clock's millisecond time is returned as a double.
                return new NumberValue(Double.valueOf((double) ((Clock) this.source).currentTimeMillis()));
            default:
                Preconditions.checkArgument(values != null);
                Preconditions.checkArgument(values.length == 0);
                return new StringValue((String) this.source);
        }
    }

    public ValueProvider(Context context) {
        this.kind = 0;
        this.source = BackgroundPoller.getInstance(context);
    }
}
