package app.tracking;

import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;

import java.util.Date;
import java.util.Map;

import measurement.MeasurementProxy;

/**
 * Holds one event's fields and serves as its clock. Current time comes from the stored date, while
 * elapsed and nano time are read live from the system.
 */
public final class TrackingEvent implements time.Clock {

    public final String elapsedRealtime;
    public final Bundle extras;
    public final Date nanoTime;
    public final String label;
    public final MeasurementProxy proxy;

    public TrackingEvent(String elapsedRealtime, Bundle bundle, String label, Date nanoTime, boolean bool,
                         MeasurementProxy proxy) {
        this.elapsedRealtime = elapsedRealtime;
        // A null bundle becomes an empty one, so extras is never null.
        this.extras = bundle == null ? new Bundle() : bundle;
        this.nanoTime = nanoTime;
        this.label = label;
        this.newSession = bool;
        this.proxy = proxy;
    }

    public Map<String, Object> proxyData;

    public boolean newSession;

    @Override
    public final long getCurrentTime() {
        return nanoTime.getTime();
    }

    @Override
    public final long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public final long getNanoTime() {
        return System.nanoTime();
    }

    public final Map<String, Object> getProxyMap() {
        // The proxy data is fetched once and cached. After a RemoteException it stays null, so the
        // next call tries again, and callers may receive null.
        if (proxyData == null) {
            try {
                proxyData = proxy.getData();
            } catch (RemoteException e) {
                String value = String.valueOf(e.getMessage());

                Logger.log(new String(value.length() != 0 ? "Error calling measurement proxy:".concat(value) : "Error calling measurement proxy:"));
            }

        }
        return proxyData;
    }
}
