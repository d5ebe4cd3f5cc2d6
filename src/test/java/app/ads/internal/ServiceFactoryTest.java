/*
 * Checks ServiceFactory, which holds eight providers or modules and a kind number and, on each
 * get(), builds a fresh object chosen by that kind. Kind 0 builds a TagManagerInstance, kind 1 an
 * AdRequestComposer, kind 2 a ScheduledAdTask, and any other kind an AdUnitTask. Each slot's
 * meaning depends on the kind, and a slot the kind does not use may be null. Kinds 0 and 2 take
 * their runtime from the static AdRuntimeHolder.instance, so that holder must be set before get()
 * and is cleared after each test.
 */
package app.ads.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.ads.f2_2;
import com.google.android.gms.internal.ads.o3_2;
import com.google.android.gms.internal.ads.s4;
import com.google.android.gms.internal.ads.t_2;
import com.google.android.gms.internal.ads.x1_2;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adcore.AdEventSink;
import adcore.AdLoadListener;
import adcore.AdModule;
import adcore.AdRequestComposer;
import adcore.AdRequestParams;
import adcore.AdRuntime;
import adcore.AdRuntimeHolder;
import adcore.AdSignalSource;
import adcore.AdStringModule;
import adcore.AdTaskExecutor;
import adcore.AdTaskTracker;
import adcore.AdUnitLoader;
import adcore.AdUnitModule;
import adcore.AdUnitTask;
import adcore.ContextModule;
import adcore.InstanceProvider;
import adcore.ScheduledAdTask;
import adcore.TimeoutModule;
import adcore.VersionInfoModule;

@RunWith(RobolectricTestRunner.class)
public class ServiceFactoryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A real single-thread scheduler, passed through only as a value and shut down after each
     * test.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private final AdRuntime runtime = new AdRuntime();
    private final AdTaskExecutor taskExecutor = new AdTaskExecutor();

    @After
    public void tearDown() {
        // Clears the static runtime so that the next test starts with no runtime set.
        AdRuntimeHolder.instance = null;
        scheduler.shutdown();
    }

    /**
     * Wraps a fixed value in a provider that returns the same instance every time, so assertSame
     * can check what was passed through.
     */
    private static InstanceProvider<Object> of(Object value) {
        return () -> value;
    }

    @Test
    public void kind0BuildsTheTagManagerInstanceOnceTheRuntimeIsSet() {
        x1_2 loader = new x1_2();
        s4<Object> responses = new s4<>();
        AdSignalSource signals = new AdSignalSource();
        AdEventSink sink = new AdEventSink();
        // Kind 0 leaves the fifth slot unused and passes null there. ContextModule supplies the
        // context in the second slot.
        ServiceFactory factory = new ServiceFactory(of(loader), new ContextModule(context), of(taskExecutor), of(responses), null, of(scheduler), of(signals), of(sink), 0);
        // The runtime holder is still empty, so get() fails with a NullPointerException.
        assertThrows(NullPointerException.class, factory::get);

        AdRuntimeHolder.instance = runtime;
        // Once the holder is set, every field comes from its slot, and the runtime comes from the
        // holder.
        TagManagerInstance instance = (TagManagerInstance) factory.get();
        assertSame(loader, instance.loader);
        assertSame(context, instance.context);
        assertSame(taskExecutor, instance.taskExecutor);
        assertSame(responses, instance.responses);
        assertSame(runtime, instance.runtime);
        assertSame(scheduler, instance.scheduler);
        assertSame(signals, instance.signalSource);
        assertSame(sink, instance.eventSink);
        // get() builds a new instance on each call instead of caching one.
        assertNotSame(instance, factory.get());
    }

    @Test
    public void kind1ComposesTheRequest() {
        AdRequestParams params = new AdRequestParams();
        t_2 signals = new t_2();
        f2_2 sink = new f2_2();
        // Kind 1 uses neither the first nor the sixth slot, and VersionInfoModule in the fifth
        // slot supplies the version string "v1".
        AdRequestComposer composer = (AdRequestComposer) new ServiceFactory(null, of(context), of(taskExecutor), of(params), new VersionInfoModule("v1"), null, of(signals), of(sink), 1).get();

        assertSame(context, composer.context);
        assertSame(taskExecutor, composer.executor);
        assertSame(params, composer.params);
        assertEquals("v1", composer.versionInfo);
        assertSame(signals, composer.signals);
        assertSame(sink, composer.sink);
    }

    @Test
    public void kind2SchedulesTheTask() {
        // Kind 2 also reads the runtime from the holder, so the holder is set first.
        AdRuntimeHolder.instance = runtime;
        AdTaskTracker tracker = new AdTaskTracker();
        o3_2 config = new o3_2();
        AdLoadListener listener = new AdLoadListener();
        // TimeoutModule(500) in the sixth slot becomes timeoutMillis 500, and the first slot is
        // unused.
        ScheduledAdTask task = (ScheduledAdTask) new ServiceFactory(null, of(scheduler), of("unit"), of(tracker), of(context), new TimeoutModule(500), of(config), of(listener), 2).get();

        assertSame(runtime, task.runtime);
        assertSame(scheduler, task.scheduler);
        assertEquals("unit", task.adUnit);
        assertSame(tracker, task.tracker);
        assertSame(context, task.context);
        assertEquals(500, task.timeoutMillis);
        assertSame(config, task.config);
        assertSame(listener, task.listener);
    }

    @Test
    public void otherKindsBuildTheAdUnitTask() {
        AdUnitLoader loader = new AdUnitLoader();
        Object settings = new Object();
        Clock clock = DefaultClock.getInstance();
        // Kind -1 falls to the default branch. AdUnitModule wrapping AdModule yields the settings
        // object, and the string modules yield "v2" and "str".
        AdUnitTask task = (AdUnitTask) new ServiceFactory(of(loader), new VersionInfoModule("v2"), new AdStringModule("str"), of("unit"), of(context), new AdUnitModule(new AdModule(settings)), of(clock), of(taskExecutor), -1).get();

        assertSame(loader, task.loader);
        assertEquals("v2", task.versionInfo);
        assertEquals("str", task.adString);
        assertEquals("unit", task.adUnit);
        assertSame(context, task.context);
        assertSame(settings, task.settings);
        assertSame(clock, task.clock);
        assertSame(taskExecutor, task.executor);
    }
}
