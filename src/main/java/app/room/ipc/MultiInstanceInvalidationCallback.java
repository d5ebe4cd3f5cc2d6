/*
 * Defines a Binder callback that delivers the names of invalidated tables. The nested Stub is the
 * receiving side: it accepts transaction code 1, checks the interface token and hands the
 * unparcelled string array to onInvalidation. asInterface serves the sending side, returning the
 * local object when the binder belongs to this process and otherwise a Proxy that writes the same
 * token and array and sends code 1 one-way.
 */
package app.room.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MultiInstanceInvalidationCallback extends IInterface {
    void onInvalidation(String[] tables) throws RemoteException;

    abstract class Stub extends Binder implements MultiInstanceInvalidationCallback {
        public Stub() {
            attachInterface(this, "androidx.room.IMultiInstanceInvalidationCallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Any code other than 1, including the standard interface queries, is left to Binder's
            // default handling.
            if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException if the caller wrote a different interface token, so a
            // mismatched peer is rejected before the array is read.
            data.enforceInterface("androidx.room.IMultiInstanceInvalidationCallback");
            onInvalidation(data.createStringArray());
            return true;
        }

        public static MultiInstanceInvalidationCallback asInterface(IBinder binder) {
            IInterface iInterface;
            // A null binder yields null rather than a Proxy.
            if (binder == null) {
                return null;
            }
            iInterface = binder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
            if (iInterface != null && (iInterface instanceof MultiInstanceInvalidationCallback)) {
                return (MultiInstanceInvalidationCallback) iInterface;
            }
            return new Proxy(binder);
        }

        public static class Proxy implements MultiInstanceInvalidationCallback {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public void onInvalidation(String[] tables) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
                    data.writeStringArray(tables);
                    // One-way call: no reply parcel.
                    remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws.
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
