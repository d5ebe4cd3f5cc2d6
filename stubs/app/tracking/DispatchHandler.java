// Stand-in for the tag manager's dispatch handler.
package app.tracking;

import android.os.Handler;
import android.os.Looper;

public class DispatchHandler extends Handler {
    public DispatchHandler(Looper looper, HandlerCallback callback) {
        super(looper, callback);
    }
}
