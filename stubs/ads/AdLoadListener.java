// Stand-in for the ads SDK's remote ad-load listener (not adcore.AdLoadListener).
package ads;

import android.os.Bundle;
import android.os.RemoteException;

public interface AdLoadListener {
    void onAdFailedToLoad(Bundle error) throws RemoteException;

    void onAdFailedToLoadWithMessage(int code, String message) throws RemoteException;

    void onAdFailedToLoadWithCode(int code) throws RemoteException;
}
