/*
 * Checks that TagManagerServiceProxy and AnalyticsServiceProxy send each call as a Binder
 * transaction with the expected code and arguments. Recorder, a ServiceStub subclass, logs each
 * code together with the fields it reads back. The stub is handed straight to the proxies, so
 * transactions run in-process under Robolectric. The tests also show that the stub enforces the
 * interface descriptor only for user transaction codes, and that the base stub handles no code at
 * all.
 */
package app.tracking;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** TagManagerServiceProxy and AnalyticsServiceProxy against a ServiceStub. */
@RunWith(RobolectricTestRunner.class)
public class BinderProxiesTest {
    /**
     * Descriptor the tag manager proxy writes first; a stub built with it accepts that proxy's
     * calls and rejects the analytics proxy's.
     */
    private static final String TAG_MANAGER = "com.google.android.gms.tagmanager.internal.ITagManagerService";

    /** Records each code with what the proxy wrote after the descriptor. */
    static final class Recorder extends ServiceStub {
        final List<String> calls = new ArrayList<>();

        Recorder(String descriptor) {
            super(descriptor);
        }

        @Override
        public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
            // Each entry starts with the code; for codes 2 and 101 the fields are read in exactly
            // the order the proxy writes them, so reading one out of order would garble every
            // later field.
            StringBuilder sb = new StringBuilder().append(code);
            if (code == 2) {
                sb.append(':').append(data.readString()).append(':').append(data.readString()).append(':')
                        .append(data.readString()).append(':').append(data.readStrongBinder() != null);
            } else if (code == 101) {
                // Code 101 carries a string, int, Bundle, string, long and int; the Bundle is
                // rebuilt with its CREATOR and only its "k" entry is recorded.
                sb.append(':').append(data.readString()).append(':').append(data.readInt()).append(':')
                        .append(Bundle.CREATOR.createFromParcel(data).getString("k")).append(':').append(data.readString())
                        .append(':').append(data.readLong()).append(':').append(data.readInt());
            }
            calls.add(sb.toString());
            // Returning true reports the transaction as handled for every code.
            return true;
        }
    }

    @Test
    public void tagManagerProxySendsEachCallUnderItsCode() {
        Recorder service = new Recorder(TAG_MANAGER);
        TagManagerServiceProxy proxy = new TagManagerServiceProxy(service);
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        proxy.stop();
        proxy.loadContainer("a", "b", "c", () -> new Binder());
        proxy.refresh();
        proxy.sendEvent("e", bundle, "o", 7L, true);
        // Entries follow call order: stop is code 3, loadContainer code 2 with a non-null callback
        // binder, refresh 102, and sendEvent 101, where 7 is the long and the true flag arrives as
        // the final int 1.
        assertEquals(List.of("3", "2:a:b:c:true", "102", "101:e:1:v:o:7:1"), service.calls);
    }

    @Test
    public void stubChecksTheDescriptorOfUserCodesOnly() throws Exception {
        Recorder service = new Recorder(TAG_MANAGER);
        AnalyticsServiceProxy analytics = new AnalyticsServiceProxy(service);
        // The analytics proxy writes its own descriptor, which differs from the tag manager one
        // this stub holds, so the stub throws SecurityException.
        assertThrows(SecurityException.class, () -> analytics.sendRequest(1, analytics.obtainRequest()));
        Recorder analyticsService = new Recorder("com.google.android.gms.analytics.internal.IAnalyticsService");
        new AnalyticsServiceProxy(analyticsService).sendRequest(1, analytics.obtainRequest());
        assertEquals(List.of("1"), analyticsService.calls);
        // 1 + 0xFFFFFF = 16777216, one past LAST_CALL_TRANSACTION, so this is not a user code; the
        // empty parcel carries no descriptor yet still reaches handleTransaction.
        assertTrue(service.transact(IBinder.FIRST_CALL_TRANSACTION + 0xFFFFFF, Parcel.obtain(), Parcel.obtain(), 0));
        assertEquals(List.of("16777216"), service.calls);
    }

    @Test
    public void baseStubHandlesNoCode() {
        ServiceStub stub = new ServiceStub(TAG_MANAGER);
        // The plain ServiceStub does not handle refresh's code, and the proxy call ends in
        // NullPointerException.
        assertThrows(NullPointerException.class, () -> new TagManagerServiceProxy(stub).refresh());
    }
}
