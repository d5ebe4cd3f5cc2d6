// Stand-in for the measurement SDK's event proxy.
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface MeasurementProxy {
    void logEvent(String origin, String name, Bundle params, long timestampMs) throws RemoteException;
}
