// Stand-in for the measurement SDK's scheduling lock: the handler its tasks run on and the service that stores their state.
package measurement;

import android.os.Handler;
import android.os.Looper;

public class Lock {
    public final Handler handler;
    public final UploadService host;

    public Lock(Handler handler, UploadService host) {
        this.handler = handler;
        this.host = host;
    }

    public void verifyThread() {
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException("Call expected from the handler's thread");
        }
    }
}
