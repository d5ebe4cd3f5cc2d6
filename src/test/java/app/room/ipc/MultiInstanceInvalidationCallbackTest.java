/*
 * Checks that an invalidation sent through the Binder proxy reaches a local stub. The proxy
 * marshals the table names through transact, and the stub unmarshals them and calls
 * onInvalidation.
 */
package app.room.ipc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiInstanceInvalidationCallbackTest {
    /**
     * Keeps the last table array it was given so that tests can assert on it. The service-stub
     * test reuses it too.
     */
    static class Receiver extends MultiInstanceInvalidationCallback.Stub {
        String[] tables;

        @Override
        public void onInvalidation(String[] tables) {
            this.tables = tables;
        }
    }

    @Test
    public void stubReceivesWhatTheProxySends() throws RemoteException {
        Receiver receiver = new Receiver();

        // The proxy wraps the stub's own binder, so the call goes through Parcel marshalling
        // in-process.
        new MultiInstanceInvalidationCallback.Stub.Proxy(receiver).onInvalidation(new String[] {"item", "user"});

        assertArrayEquals(new String[] {"item", "user"}, receiver.tables);
        // asInterface returns the local stub itself rather than a new proxy.
        assertSame(receiver, MultiInstanceInvalidationCallback.Stub.asInterface(receiver));
    }
}
