/*
 * Posts a delayed dispatch message on the application's main looper, using a HandlerCallback built
 * around this scheduler. Each call first removes any pending message with what 1 and the shared
 * token, so repeated calls push the dispatch back rather than queueing several.
 */
package app.tracking;

import android.os.Handler;

public final class DispatchScheduler implements DispatchInterface {

    public final TagManagerService service;
    public final Handler handler;

    public DispatchScheduler(TagManagerService service) {
        this.service = service;
        handler = new DispatchHandler(service.context.getMainLooper(), new HandlerCallback(this));
    }

    // The interval argument is not used; the dispatch is always delayed by 30 minutes.
    public final void scheduleDispatch(long interval) {
        Object token = TagManagerService.dispatchToken;
        handler.removeMessages(1, token);
        handler.sendMessageDelayed(handler.obtainMessage(1, token), 1800000L);
    }

}
