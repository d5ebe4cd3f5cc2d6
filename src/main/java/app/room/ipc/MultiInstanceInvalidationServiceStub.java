/*
 * Server side of an invalidation-service Binder interface that unmarshals three transaction codes
 * and forwards them to the subclass, cast to MultiInstanceInvalidationService$b. Code 1 registers
 * a callback with a package name and replies with the client id. Code 2 unregisters by callback
 * and client id. Code 3 broadcasts a sender's table list without writing any reply.
 */
package app.room.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.MultiInstanceInvalidationService$b;

public abstract class MultiInstanceInvalidationServiceStub extends Binder implements IInterface {

    public MultiInstanceInvalidationServiceStub() {
        attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1: {
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                // The binder becomes a local object or a Proxy through asInterface, so a null
                // binder reaches registerCallback as null.
                final MultiInstanceInvalidationCallback callback = MultiInstanceInvalidationCallback.Stub.asInterface(data.readStrongBinder());
                final String packageName = data.readString();
                // The cast means every concrete subclass must be
                // MultiInstanceInvalidationService$b, or each of these calls throws
                // ClassCastException.
                final int clientId = ((MultiInstanceInvalidationService$b) this).registerCallback(callback, packageName);
                reply.writeNoException();
                reply.writeInt(clientId);
                return true;
            }
            case 2: {
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                final MultiInstanceInvalidationCallback callback = MultiInstanceInvalidationCallback.Stub.asInterface(data.readStrongBinder());
                final int clientId = data.readInt();
                ((MultiInstanceInvalidationService$b) this).unregisterCallback(callback, clientId);
                reply.writeNoException();
                return true;
            }
            case 3: {
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                final int senderId = data.readInt();
                final String[] tables = data.createStringArray();
                ((MultiInstanceInvalidationService$b) this).broadcastInvalidation(senderId, tables);
                // No reply is written, so this case also works when the caller sends it one-way
                // and reply is null.
                return true;
            }
            case IBinder.INTERFACE_TRANSACTION:
                // Answers the standard descriptor query with the same token the other cases
                // enforce.
                reply.writeString("androidx.room.IMultiInstanceInvalidationService");
                return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
