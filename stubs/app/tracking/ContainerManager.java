// Stand-in for the tag manager's container manager: holds the state and parts the load callbacks use.
package app.tracking;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Executor;

public class ContainerManager {
    public Executor executor;
    public int state;
    public boolean forbidden;
    public String containerId;
    public Context context;
    public RefreshPolicy refreshPolicy;
    public ContainerLoader loader;
    public Object loaderConfig;
    public Object loaderOptions;
    public PendingDispatcher dispatcher;
    public List<TrackingEvent> pendingEvents;
    public measurement.MeasurementProxy measurementProxy;
    public TrackingEvent currentEvent;
    public long refreshDelay;

    public static void scheduleRefresh(ContainerManager owner, long delayMs) {
        owner.refreshDelay = delayMs;
    }
}
