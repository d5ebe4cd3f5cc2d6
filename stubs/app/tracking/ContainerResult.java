// Stand-in for the container loader's result: holds its status.
package app.tracking;

import com.google.android.gms.common.api.Status;

public class ContainerResult {
    public final Status status;

    public ContainerResult(Status status) {
        this.status = status;
    }
}
