/*
 * Checks that TrackingEvent fetches its proxy map lazily. A failed fetch yields null and is
 * retried on the next call. A map that arrives is kept, so later calls fetch nothing.
 */
package app.tracking;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.RemoteException;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackingEventTest {
    private int fetches;

    @Test
    public void proxyDataIsFetchedUntilItArrivesThenKept() {
        TrackingEvent event = new TrackingEvent("e", null, "o", new Date(), false, new measurement.MeasurementProxy() {
            public Map<String, Object> getData() throws RemoteException {
                // Only the first fetch fails. Three getProxyMap calls make just two fetches,
                // because the third reuses the map from the second.
                if (fetches++ == 0) {
                    throw new RemoteException("down");
                }
                return Collections.singletonMap("k", "v");
            }

            public void logEvent(String origin, String name, Bundle params, long time) {
            }
        });
        assertNull(event.getProxyMap());
        assertEquals("v", event.getProxyMap().get("k"));
        event.getProxyMap();
        assertEquals(2, fetches);
    }
}
