/*
 * One callback for each event. It may throw RemoteException, which callers must handle.
 */
package expression;

import android.os.Bundle;
import android.os.RemoteException;

/** Sees each measurement event before it is logged; may live in another process. */
public interface EventInterceptor {
    void interceptEvent(String origin, String name, Bundle params, long timestamp) throws RemoteException;
}
