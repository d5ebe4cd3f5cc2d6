/*
 * Builds one of four ad objects on demand, chosen by kind: 0 a TagManagerInstance, 1 an
 * AdRequestComposer, 2 a ScheduledAdTask, and any other value an AdUnitTask. The constructor
 * stores the same eight providers whatever the kind, and get() reads them differently per kind. It
 * casts the provided values, and sometimes the providers themselves, to types that do not match
 * the field declarations. Kinds 0 and 2 also need AdRuntimeHolder.instance to be set before get()
 * is called. Each get() call constructs a new object rather than reusing one.
 */
package app.ads.internal;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.internal.ads.f2_2;
import com.google.android.gms.internal.ads.o3_2;
import com.google.android.gms.internal.ads.s4;
import com.google.android.gms.internal.ads.u1_2;
import com.google.android.gms.internal.ads.x1_2;

import java.util.concurrent.ScheduledExecutorService;

import adcore.AdEventSink;
import adcore.AdLoadListener;
import adcore.AdRequestComposer;
import adcore.AdRequestParams;
import adcore.AdResponse;
import adcore.AdRuntime;
import adcore.AdRuntimeHolder;
import adcore.AdSignalSource;
import adcore.AdStringModule;
import adcore.AdTaskExecutor;
import adcore.AdTaskTracker;
import adcore.AdUnitLoader;
import adcore.AdUnitModule;
import adcore.AdUnitTask;
import adcore.AdUtil;
import adcore.ContextModule;
import adcore.InstanceFactory;
import adcore.InstanceProvider;
import adcore.ScheduledAdTask;
import adcore.TimeoutModule;
import adcore.VersionInfoModule;

public final class ServiceFactory implements InstanceFactory {
    /**
     * Fixed at construction; any value other than 0, 1 and 2 builds an AdUnitTask.
     */
    public final int kind;
    /**
     * The field names fit kind 0 only. Under other kinds a slot may supply an executor, a String,
     * a Context or a module object, as get() shows.
     */
    public final InstanceProvider<Context> contextProvider;
    public final InstanceProvider<AdTaskExecutor> appProvider;
    public final InstanceProvider<s4<AdResponse>> adsProvider;
    public final InstanceProvider<AdRuntime> runtimeProvider;
    public final InstanceProvider<ScheduledExecutorService> executorProvider;
    public final InstanceProvider<AdSignalSource> signalSourceProvider;
    public final InstanceProvider<AdEventSink> eventSinkProvider;
    public final InstanceProvider<x1_2> loaderProvider;

    /**
     * All four branches assign the same eight fields in the same order, so the stored state is
     * identical for every kind. Because the providers are raw-typed, a mismatched provider shows
     * up as ClassCastException when get() runs, not here.
     */
    public ServiceFactory(InstanceProvider loaderProvider, InstanceProvider contextProvider, InstanceProvider appProvider, InstanceProvider adsProvider, InstanceProvider runtimeProvider, InstanceProvider executorProvider, InstanceProvider signalSourceProvider, InstanceProvider eventSinkProvider, int kind) {
        this.kind = kind;
        if (kind != 1) {
            if (kind != 2) {
                if (kind != 3) {
                    this.loaderProvider = loaderProvider;
                    this.contextProvider = contextProvider;
                    this.appProvider = appProvider;
                    this.adsProvider = adsProvider;
                    this.runtimeProvider = runtimeProvider;
                    this.executorProvider = executorProvider;
                    this.signalSourceProvider = signalSourceProvider;
                    this.eventSinkProvider = eventSinkProvider;
                    return;
                }
                this.loaderProvider = loaderProvider;
                this.contextProvider = contextProvider;
                this.appProvider = appProvider;
                this.adsProvider = adsProvider;
                this.runtimeProvider = runtimeProvider;
                this.executorProvider = executorProvider;
                this.signalSourceProvider = signalSourceProvider;
                this.eventSinkProvider = eventSinkProvider;
                return;
            }
            this.loaderProvider = loaderProvider;
            this.contextProvider = contextProvider;
            this.appProvider = appProvider;
            this.adsProvider = adsProvider;
            this.runtimeProvider = runtimeProvider;
            this.executorProvider = executorProvider;
            this.signalSourceProvider = signalSourceProvider;
            this.eventSinkProvider = eventSinkProvider;
            return;
        }
        this.loaderProvider = loaderProvider;
        this.contextProvider = contextProvider;
        this.appProvider = appProvider;
        this.adsProvider = adsProvider;
        this.runtimeProvider = runtimeProvider;
        this.executorProvider = executorProvider;
        this.signalSourceProvider = signalSourceProvider;
        this.eventSinkProvider = eventSinkProvider;
    }

    @Override
    public final Object get() {
        // kind selects which object this factory builds; the providers are reused with different meanings per kind
        switch (this.kind) {
            // Context is read through ContextModule.getContext rather than get(), so
            // contextProvider must itself be a ContextModule for this kind.
            case 0: {
                x1_2 adLoader = this.loaderProvider.get();
                Context context = ((ContextModule) this.contextProvider).getContext();
                AdTaskExecutor taskExecutor = this.appProvider.get();
                s4<AdResponse> responses = this.adsProvider.get();
                // The runtime comes from a static holder, not a provider.
                // Preconditions.checkNotNull throws NullPointerException if it has not been set
                // yet.
                AdRuntime runtime = AdRuntimeHolder.instance;
                Preconditions.checkNotNull(runtime);
                return new TagManagerInstance(adLoader, context, taskExecutor, responses, runtime, this.executorProvider.get(), this.signalSourceProvider.get(), this.eventSinkProvider.get());
            }
            // A fresh u1_2 is created on each call, and loaderProvider is not read.
            // runtimeProvider must itself be a VersionInfoModule, and device info comes from
            // AdUtil on each call.
            case 1: {
                u1_2 requestBuilder = new u1_2();
                return new AdRequestComposer(requestBuilder, this.contextProvider.get(), this.appProvider.get(), (AdRequestParams) (Object) this.adsProvider.get(), ((VersionInfoModule) (Object) this.runtimeProvider).getVersionInfo(), AdUtil.getDeviceInfo(), (com.google.android.gms.internal.ads.t_2) (Object) this.signalSourceProvider.get(), (f2_2) (Object) this.eventSinkProvider.get());
            }
            // Slots are repurposed here: contextProvider supplies the ScheduledExecutorService,
            // appProvider a String, and runtimeProvider the Context. executorProvider must be a
            // TimeoutModule whose config is read directly, and loaderProvider is unused.
            case 2: {
                AdRuntime runtime = AdRuntimeHolder.instance;
                Preconditions.checkNotNull(runtime);
                return new ScheduledAdTask(runtime, (ScheduledExecutorService) this.contextProvider.get(), (String) (Object) this.appProvider.get(), (AdTaskTracker) (Object) this.adsProvider.get(), (Context) (Object) this.runtimeProvider.get(), ((TimeoutModule) (Object) this.executorProvider).getTimeoutConfig(), (o3_2) (Object) this.signalSourceProvider.get(), (AdLoadListener) (Object) this.eventSinkProvider.get());
            }
            // Covers kind 3 and any other value and reads all eight slots. appProvider must be an
            // AdStringModule, contextProvider a VersionInfoModule and executorProvider an
            // AdUnitModule whose module settings are passed in.
            default: {
                return new AdUnitTask((AdUnitLoader) (Object) this.loaderProvider.get(), ((VersionInfoModule) (Object) this.contextProvider).getVersionInfo(), ((AdStringModule) (Object) this.appProvider).get(), (String) (Object) this.adsProvider.get(), (Context) (Object) this.runtimeProvider.get(), ((AdUnitModule) (Object) this.executorProvider).module.settings, (Clock) (Object) this.signalSourceProvider.get(), (AdTaskExecutor) (Object) this.eventSinkProvider.get());
            }
        }
    }
}
