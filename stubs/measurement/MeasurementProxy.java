// Stand-in for the measurement SDK's proxy under its second name; also gives the proxy's data.
package measurement;

import android.os.RemoteException;

import java.util.Map;

public interface MeasurementProxy extends app.measurement.MeasurementProxy {
    Map<String, Object> getData() throws RemoteException;
}
