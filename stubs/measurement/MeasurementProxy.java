// Stand-in for the measurement SDK's event proxy; also gives the proxy's data.
package measurement;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.Map;

public interface MeasurementProxy {
    void logEvent(String origin, String name, Bundle params, long timestampMs) throws RemoteException;

    Map<String, Object> getData() throws RemoteException;
}
