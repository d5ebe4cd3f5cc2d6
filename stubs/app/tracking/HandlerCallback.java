// Stand-in for the tag manager's dispatch callback: a what=1 message dispatches through the service.
package app.tracking;

import android.os.Handler;
import android.os.Message;

public class HandlerCallback implements Handler.Callback {
    public final DispatchScheduler scheduler;

    public HandlerCallback(DispatchScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 1) {
            return false;
        }
        scheduler.service.dispatch();
        return true;
    }
}
