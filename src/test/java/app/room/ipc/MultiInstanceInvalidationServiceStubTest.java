/*
 * Drives the Room multi-instance invalidation service stub with raw Parcel transactions. Code 1
 * registers a callback under a database name and returns an id. Code 2 unregisters a callback by
 * id. Code 3 broadcasts table names from a client id to the other callbacks registered under the
 * same name. The helper writes each call's arguments in the order the stub reads them and rethrows
 * any exception the stub writes into the reply.
 */
package app.room.ipc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.MultiInstanceInvalidationService$b;

import app.room.ipc.MultiInstanceInvalidationCallbackTest.Receiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiInstanceInvalidationServiceStubTest {
    /**
     * The interface token the stub checks at the start of every incoming transaction.
     */
    private static final String TOKEN = "androidx.room.IMultiInstanceInvalidationService";
    private final MultiInstanceInvalidationService$b service = new MultiInstanceInvalidationService$b();

    /**
     * Writes the token, then the binder if given, then either the name or the id, then the tables
     * if given. Both parcels are rewound before being read, and readException surfaces a failure
     * the stub reported.
     */
    private Parcel call(int code, Receiver receiver, String name, int id, String[] tables) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(TOKEN);
        if (receiver != null) {
            data.writeStrongBinder(receiver);
        }
        if (name != null) {
            data.writeString(name);
        } else {
            data.writeInt(id);
        }
        if (tables != null) {
            data.writeStringArray(tables);
        }
        data.setDataPosition(0);
        service.transact(code, data, reply, 0);
        reply.setDataPosition(0);
        reply.readException();
        return reply;
    }

    private int register(Receiver receiver, String name) throws RemoteException {
        // Registration takes a binder and a name and replies with the new client id as an int.
        return call(1, receiver, name, 0, null).readInt();
    }

    @Test
    public void broadcastReachesTheOtherCallbacksUnderTheSameNameUntilUnregistered() throws RemoteException {
        Receiver first = new Receiver();
        Receiver second = new Receiver();
        Receiver other = new Receiver();
        int firstId = register(first, "app.db");
        int secondId = register(second, "app.db");
        register(other, "other.db");

        // A broadcast from the first client reaches only the second. The sender and the callback
        // registered under "other.db" receive nothing.
        call(3, null, null, firstId, new String[] {"item"});
        assertArrayEquals(new String[] {"item"}, second.tables);
        assertNull(first.tables);
        assertNull(other.tables);

        call(3, null, null, secondId, new String[] {"user"});
        assertArrayEquals(new String[] {"user"}, first.tables);

        // Unregisters the second client by binder and id.
        call(2, second, null, secondId, null);
        call(3, null, null, firstId, new String[] {"order"});
        // After unregistering, the second client still holds the earlier "item" array, so the
        // "order" broadcast did not reach it.
        assertArrayEquals(new String[] {"item"}, second.tables);
    }
}
