/*
 * Event record that also acts as its own Clock and fetches a data map from the measurement proxy
 * lazily, on first request. Name, extras, timestamp, origin and proxy are fixed at construction;
 * proxyData and passthrough can change afterwards.
 */
package app.tracking;

import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;

import com.google.android.gms.common.util.Clock;

import java.util.Date;
import java.util.Map;

import measurement.MeasurementProxy;

/**
 * Holds one event's fields and serves as its clock. Current time comes from the stored date, while
 * elapsed, nano and thread time are read live from the system.
 */
public final class TrackingEvent implements Clock {

    public final String name;
    public final Bundle extras;
    public final Date timestamp;
    public final String origin;
    public final MeasurementProxy proxy;

    public TrackingEvent(String name, Bundle bundle, String origin, Date timestamp, boolean passthrough,
                         MeasurementProxy proxy) {
        this.name = name;
        // A null bundle is replaced by an empty one, so extras is never null.
        this.extras = bundle == null ? new Bundle() : bundle;
        this.timestamp = timestamp;
        this.origin = origin;
        this.passthrough = passthrough;
        this.proxy = proxy;
    }

    public Map<String, Object> proxyData;

    public boolean passthrough;

    @Override
    public final long currentTimeMillis() {
        return timestamp.getTime();
    }

    @Override
    public final long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public final long nanoTime() {
        return System.nanoTime();
    }

    @Override
    public final long currentThreadTimeMillis() {
        return SystemClock.currentThreadTimeMillis();
    }

    /**
     * Fetches the map once and caches it, so later calls return the stored map without contacting
     * the proxy. If the call throws RemoteException, the error is logged and null is returned; the
     * field stays null, so the next call tries again, as it does when the proxy itself returns
     * null.
     */
    public final Map<String, Object> getProxyMap() {
        if (proxyData == null) {
            try {
                proxyData = proxy.getData();
            } catch (RemoteException e) {
                String value = String.valueOf(e.getMessage());

                // String.valueOf turns a null message into "null", and the message is appended
                // directly after the colon with no space.
                Logger.log(new String(value.length() != 0 ? "Error calling measurement proxy:".concat(value) : "Error calling measurement proxy:"));
            }

        }
        return proxyData;
    }
}
