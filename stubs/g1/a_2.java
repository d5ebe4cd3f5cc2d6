// Stand-in for the install referrer client type.
package g1;

import android.os.RemoteException;

import q3.d_2;

public abstract class a_2 {
    public abstract d_2 a() throws RemoteException;
}
