/*
 * Starts a container's first load and routes its result. run either hands off to a refresh task or
 * asks the owner's loader for the container, passing itself as the callback. onResult then
 * schedules runtime initialization on success, or the failure handler otherwise. Each follow-up
 * step is posted to the owner's executor.
 */
package app.tracking;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;

import internal.RuntimeInitTask;

public final class ContainerFetchCallback implements Runnable, ContainerCallback {
    public final ContainerManager owner;
    public final int type;

    /**
     * Both branches store the same owner; type only selects the run behaviour.
     */
    public ContainerFetchCallback(ContainerManager tagManagerContainer, int type) {
        this.type = type;
        if (type != 1) {
            this.owner = tagManagerContainer;
            return;
        }
        this.owner = tagManagerContainer;
    }

    @Override
    public void onResult(ContainerResult openContainerResult) {
        if (openContainerResult.status == Status.RESULT_SUCCESS) {
            this.owner.executor.execute(new RuntimeInitTask(this.owner, openContainerResult));
            return;
        }
        this.owner.executor.execute(new ContainerLoadCallback(this.owner, 1));
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.owner.executor.execute(new ContainerLoadCallback(this.owner, 2));
                return;
            default:
                // Loading requires the owner to be in state 1; any other state throws
                // IllegalStateException.
                Preconditions.checkState(this.owner.state == 1);
                ArrayList<Integer> arrayList = new ArrayList<>();
                this.owner.forbidden = false;
                int last;
                // The list gives the loader its source order: [0] while previewing, otherwise [0,
                // 1, 2], or [1, 0, 2] when the stored forbidden count is above zero.
                if (PreviewState.getInstance().isPreviewing(this.owner.containerId)) {
                    last = 0;
                } else {
                    // Negative stored counts are clamped to 0, so they count as not forbidden.
                    this.owner.forbidden = Math.max(0L, this.owner.refreshPolicy.getPreferences().getLong("FORBIDDEN_COUNT", 0)) > 0;
                    int second;
                    if (!this.owner.forbidden) {
                        arrayList.add(0);
                        second = 1;
                    } else {
                        arrayList.add(1);
                        second = 0;
                    }
                    arrayList.add(Integer.valueOf(second));
                    last = 2;
                }
                arrayList.add(Integer.valueOf(last));
                this.owner.loader.load(this.owner.containerId, this.owner.loaderConfig, this.owner.loaderOptions, arrayList, this, this.owner.refreshPolicy);
                return;
        }
    }
}
