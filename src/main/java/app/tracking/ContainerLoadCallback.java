/*
 * Handles container work after the first load: type 0 dispatches pending items once the container
 * is in state 2, type 1 marks loading as failed and flushes queued events, and the remaining type
 * reloads a loaded container from source 0. As the loader's callback it reinitializes the runtime
 * on success and otherwise schedules another refresh.
 */
package app.tracking;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

import common.ErrorLogger;
import internal.RuntimeInitTask;

public final class ContainerLoadCallback implements Runnable, ContainerCallback {
    public final ContainerManager owner;
    public final int type;

    /**
     * Every branch stores the same owner; type only picks the run case.
     */
    public ContainerLoadCallback(ContainerManager tagManagerContainer, int type) {
        this.type = type;
        if (type != 1) {
            if (type != 2) {
                this.owner = tagManagerContainer;
                return;
            }
            this.owner = tagManagerContainer;
            return;
        }
        this.owner = tagManagerContainer;
    }

    @Override
    public void onResult(ContainerResult refreshResult) {
        if (refreshResult.status == Status.RESULT_SUCCESS) {
            Logger.debug("Refreshed container " + this.owner.containerId + ". Reinitializing runtime...");
            this.owner.executor.execute(new RuntimeInitTask(this.owner, refreshResult));
            return;
        }
        // The delay is nextDelay called with 600000 ms (10 minutes) and 86400000 ms (24 hours),
        // plus 3600000 ms (one hour).
        ContainerManager.scheduleRefresh(this.owner, this.owner.refreshPolicy.nextDelay(600000L, 86400000L) + 3600000L);
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // In any other state the call does nothing.
                if (this.owner.state == 2) {
                    this.owner.dispatcher.dispatchPending();
                    return;
                }
                return;
            case 1:
                this.owner.state = 3;
                Logger.warning("Container " + this.owner.containerId + " loading failed.");
                List<TrackingEvent> list = this.owner.pendingEvents;
                if (list != null) {
                    // Passthrough events go to the measurement proxy with origin "app" and the
                    // time from the event's currentTimeMillis(); others are dropped. A
                    // RemoteException is logged for that event and the loop goes on.
                    for (TrackingEvent eventHelper : list) {
                        if (eventHelper.passthrough) {
                            try {
                                this.owner.measurementProxy.logEvent("app", eventHelper.name, eventHelper.extras, eventHelper.currentTimeMillis());
                                Logger.debug("Logged event " + eventHelper.name + " to Firebase (marked as passthrough).");
                            } catch (RemoteException e) {
                                ErrorLogger.logError("Error logging event with measurement proxy:", e, this.owner.context);
                            }
                        } else {
                            Logger.debug("Discarded event " + eventHelper.name + " (marked as non-passthrough).");
                        }
                    }
                    // Clearing the list makes a second failure run skip the flush.
                    this.owner.pendingEvents = null;
                    return;
                }
                return;
            default:
                // A refresh needs the loaded state 2; any other state throws
                // IllegalStateException.
                Preconditions.checkState(this.owner.state == 2);
                // No refresh is started while the container is being previewed.
                if (!PreviewState.getInstance().isPreviewing(this.owner.containerId)) {
                    Logger.debug("Refreshing container " + this.owner.containerId + "...");
                    ArrayList<Integer> arrayList = new ArrayList<>();
                    arrayList.add(0);
                    this.owner.loader.load(this.owner.containerId, this.owner.loaderConfig, this.owner.loaderOptions, arrayList, this, this.owner.refreshPolicy);
                    return;
                }
                return;
        }
    }
}
