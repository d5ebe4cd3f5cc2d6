// Stand-in for the ads SDK's remote load-failure callback.
package ads;

import android.os.Bundle;
import android.os.RemoteException;

public interface RemoteLoadCallback {
    void onLoadFailed(Bundle error) throws RemoteException;
}
