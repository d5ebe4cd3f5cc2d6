// Stand-in for the play-services Binder proxy base: writes the descriptor, sends the parcel with transact.
package app.tracking;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceBase implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public ServiceBase(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public Parcel obtainRequest() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public void sendRequest(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            // Wraps the RemoteException in a RuntimeException, whereas the play-services proxy
            // base declares RemoteException and rethrows it to its caller.
            throw new RuntimeException(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
