package app.tracking;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;

import internal.RuntimeInitTask;

/**
 * Type 0 queues a refresh (ContainerLoadCallback type 2). Any other type performs the initial
 * load, which requires state 1.
 */
public final class ContainerFetchCallback implements Runnable, ContainerCallback {
    public final ContainerManager owner;
    public final int type;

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
            ContainerManager tagManagerContainer = this.owner;
            tagManagerContainer.executor.execute(new RuntimeInitTask(tagManagerContainer, openContainerResult));
            return;
        }
        ContainerManager tagManagerContainer2 = this.owner;
        // Failure handling is queued on the executor, not run inline.
        tagManagerContainer2.executor.execute(new ContainerLoadCallback(tagManagerContainer2, 1));
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ContainerManager tagManagerContainer = this.owner;
                tagManagerContainer.executor.execute(new ContainerLoadCallback(tagManagerContainer, 2));
                return;
            default:
                Preconditions.checkState(this.owner.state == 1);
                ArrayList<Integer> arrayList = new ArrayList<>();
                // forbidden is reset on every load. Outside preview it is recomputed from the
                // stored FORBIDDEN_COUNT.
                this.owner.forbidden = false;
                int last;
                if (PreviewState.getInstance().isPreviewing(this.owner.containerId)) {
                    last = 0;
                } else {
                    ContainerManager tagManagerContainer2 = this.owner;
                    // Negative stored counts clamp to zero, so only a positive count marks the
                    // container forbidden.
                    tagManagerContainer2.forbidden = Math.max(0L, tagManagerContainer2.refreshPolicy.getPreferences().getLong("FORBIDDEN_COUNT", 0)) > 0;
                    int second;
                    // Source order is 0,1,2 normally and 1,0,2 when forbidden. In preview the list
                    // holds only 0.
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
                ContainerManager tagManagerContainer3 = this.owner;
                tagManagerContainer3.loader.load(tagManagerContainer3.containerId, tagManagerContainer3.loaderConfig, tagManagerContainer3.loaderOptions, arrayList, this, tagManagerContainer3.refreshPolicy);
                return;
        }
    }
}
