/*
 * Base binder for a service interface. It attaches itself under the given descriptor and routes
 * each incoming call: user-range codes have their interface token checked, and then
 * handleTransaction, which subclasses override, handles the call.
 */
package app.tracking;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceStub extends Binder implements IInterface {
    public ServiceStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
        throw null;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the user range are system transactions
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            // System codes that the base Binder handles end here, and unhandled ones fall through
            // to handleTransaction.
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Reads and checks the interface token the caller wrote first, which leaves the parcel
            // positioned at the call's arguments.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return handleTransaction(code, data, reply, flags);
    }
}
