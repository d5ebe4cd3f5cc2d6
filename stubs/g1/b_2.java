// Stand-in for the install referrer client (the Play Store service is not rebuilt): its connection
// reports code 0 once bound, and the details come from the bound service's Binder.
package g1;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import q3.d_2;

public class b_2 extends a_2 {
    public int a;
    public final Context b;
    public b_3 d;
    public IBinder service;

    public b_2(Context context) {
        this.b = context.getApplicationContext();
    }

    /** Ready once the service is connected. */
    public boolean b() {
        return a == 2 && d != null && service != null;
    }

    @Override
    public d_2 a() throws RemoteException {
        if (!b()) {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeString(b.getPackageName());
            service.transact(1, data, reply, 0);
            return new d_2(reply.readBundle(Bundle.class.getClassLoader()));
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    public class b_3 implements ServiceConnection {
        public final c_2 listener;

        public b_3(c_2 listener, Object unused) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = binder;
            a = 2;
            listener.a(0);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            a = 0;
        }
    }
}
