// Stand-in for the Mobile Ads SDK's service interface (not rebuilt): initialising answers the registered listener at once.
package o2;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public class ai {
    public bm listener;

    public void P2(bm listener) throws RemoteException {
        this.listener = listener;
    }

    public void D3(nu adapterCreator) throws RemoteException {
    }

    public void a() throws RemoteException {
        if (listener != null) {
            listener.a();
        }
    }

    public void E1(String appId, IObjectWrapper context) throws RemoteException {
    }
}
