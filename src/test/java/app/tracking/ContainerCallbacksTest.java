/*
 * Drives ContainerFetchCallback and ContainerLoadCallback against a ContainerManager whose
 * executor only queues runnables, so each test decides when queued work runs. The int given to
 * each callback selects its job, and owner.state gates which jobs may run: these tests use 1
 * before a load, 2 once loaded and 3 after a failure. Loader sources record the order of container
 * sources a fetch tries, and both RefreshPolicy preferences and PreviewState change that order.
 * PreviewState is a shared singleton, so its container id is reset after every test.
 */
package app.tracking;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Bundle;
import org.robolectric.RuntimeEnvironment;
import com.google.android.gms.common.api.Status;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import measurement.MeasurementProxy;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ContainerFetchCallback and ContainerLoadCallback. */
@RunWith(RobolectricTestRunner.class)
public class ContainerCallbacksTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Runnable> queued = new ArrayList<>();
    private final ContainerManager owner = new ContainerManager();

    {
        // Queued rather than run, so assertions can see state before and after the queued work
        // executes.
        owner.executor = queued::add;
        owner.containerId = "GTM-1";
        owner.context = context;
        owner.loader = new ContainerLoader();
        owner.dispatcher = new PendingDispatcher();
        // A FORBIDDEN_COUNT stored in these preferences changes the source order of the initial
        // load.
        owner.refreshPolicy = new RefreshPolicy(context.getSharedPreferences("policy", 0));
    }

    @After
    public void endPreview() {
        // A preview id left set would change the source order seen by later tests.
        PreviewState.getInstance().containerId = null;
    }

    @Test
    public void initialLoadPicksTheSourceOrder() {
        owner.state = 1;
        // With no forbidden count the initial fetch tries sources 0, 1 and 2 in order.
        new ContainerFetchCallback(owner, 1).run();
        assertEquals(Arrays.asList(0, 1, 2), owner.loader.sources);
        // A forbidden count of 1 marks the owner forbidden and moves source 1 to the front.
        owner.refreshPolicy.getPreferences().edit().putLong("FORBIDDEN_COUNT", 1).commit();
        new ContainerFetchCallback(owner, 1).run();
        assertTrue(owner.forbidden);
        assertEquals(Arrays.asList(1, 0, 2), owner.loader.sources);
        // A preview matching the container id overrides that: only source 0 is tried and the
        // forbidden flag is cleared.
        PreviewState.getInstance().containerId = "GTM-1";
        new ContainerFetchCallback(owner, 1).run();
        assertFalse(owner.forbidden);
        assertEquals(Arrays.asList(0), owner.loader.sources);
        owner.state = 2;
        // Initial load is refused once the container is already loaded.
        assertThrows(IllegalStateException.class, () -> new ContainerFetchCallback(owner, 1).run());
    }

    @Test
    public void fetchResultInitialisesTheRuntimeOrHandlesTheFailure() {
        owner.state = 1;
        new ContainerFetchCallback(owner, 1).onResult(new ContainerResult(Status.RESULT_SUCCESS));
        // Result handling is queued, so state changes only after the queue runs: success leads to
        // 2, an error to 3.
        queued.forEach(Runnable::run);
        assertEquals(2, owner.state);
        queued.clear();
        new ContainerFetchCallback(owner, 1).onResult(new ContainerResult(Status.RESULT_INTERNAL_ERROR));
        queued.forEach(Runnable::run);
        assertEquals(3, owner.state);
    }

    @Test
    public void fetchTypeZeroQueuesARefresh() {
        owner.state = 2;
        new ContainerFetchCallback(owner, 0).run();
        // Cleared after run so only the queued work can set the sources checked below.
        owner.loader.sources = null;
        queued.forEach(Runnable::run);
        assertEquals(Arrays.asList(0), owner.loader.sources);
    }

    @Test
    public void refreshNeedsALoadedContainerAndIsSkippedInPreview() {
        owner.state = 1;
        // Refresh requires state 2.
        assertThrows(IllegalStateException.class, () -> new ContainerLoadCallback(owner, 2).run());
        owner.state = 2;
        PreviewState.getInstance().containerId = "GTM-1";
        // In preview the refresh does nothing, so the loader is never asked for sources.
        new ContainerLoadCallback(owner, 2).run();
        assertNull(owner.loader.sources);
    }

    @Test
    public void dispatchRunsOnlyWhenLoaded() {
        owner.state = 1;
        // Dispatch in state 1 is ignored; only the state-2 call counts.
        new ContainerLoadCallback(owner, 0).run();
        owner.state = 2;
        new ContainerLoadCallback(owner, 0).run();
        assertEquals(1, owner.dispatcher.dispatches);
    }

    @Test
    public void failedLoadForwardsPassthroughEventsOnce() {
        List<String> logged = new ArrayList<>();
        owner.measurementProxy = new MeasurementProxy() {
            public void logEvent(String origin, String name, Bundle params, long time) {
                logged.add(origin + ":" + name + ":" + params.getString("k") + ":" + time);
            }

            public Map<String, Object> getData() {
                return null;
            }
        };
        Bundle params = new Bundle();
        params.putString("k", "v");
        // Only the first event is built with true; the test expects the other to be dropped.
        owner.pendingEvents = new ArrayList<>(Arrays.asList(
                new TrackingEvent("kept", params, "o", new Date(5L), true, null),
                new TrackingEvent("dropped", null, "o", new Date(6L), false, null)));
        // A failed load sets state 3, forwards only the flagged event with origin "app" and the
        // event's own time, and clears the pending list.
        new ContainerLoadCallback(owner, 1).run();
        assertEquals(3, owner.state);
        assertEquals(Arrays.asList("app:kept:v:5"), logged);
        assertNull(owner.pendingEvents);
    }

    @Test
    public void refreshResultReinitialisesOrSchedulesARetry() {
        new ContainerLoadCallback(owner, 2).onResult(new ContainerResult(Status.RESULT_INTERNAL_ERROR));
        // A refresh error schedules a retry; 4200000 ms is 70 minutes.
        assertEquals(4200000L, owner.refreshDelay);
        // Refresh success reinitialises through the queue, ending in state 2.
        new ContainerLoadCallback(owner, 2).onResult(new ContainerResult(Status.RESULT_SUCCESS));
        queued.forEach(Runnable::run);
        assertEquals(2, owner.state);
    }
}
