/*
 * Groups eight parts of the ad tag manager into one holder. The constructor stores each argument
 * in the final field of the same name and does nothing else, so every field is set once and never
 * reassigned. Callers read the loader, context, task executor, response source, runtime,
 * scheduler, signal source and event sink straight from these fields.
 */
package app.ads.internal;

import android.content.Context;

import com.google.android.gms.internal.ads.s4;
import com.google.android.gms.internal.ads.x1_2;

import java.util.concurrent.ScheduledExecutorService;

import adcore.AdEventSink;
import adcore.AdResponse;
import adcore.AdRuntime;
import adcore.AdSignalSource;
import adcore.AdTaskExecutor;

/**
 * The ad tag manager's parts as ServiceFactory kind 0 wires them. Not app.tracking's class of
 * the same name.
 */
public class TagManagerInstance {
    public final x1_2 loader;
    public final Context context;
    public final AdTaskExecutor taskExecutor;
    public final s4<AdResponse> responses;
    public final AdRuntime runtime;
    public final ScheduledExecutorService scheduler;
    public final AdSignalSource signalSource;
    public final AdEventSink eventSink;

    /**
     * No argument is checked, so a null passed here stays null in its field.
     */
    public TagManagerInstance(x1_2 loader, Context context, AdTaskExecutor taskExecutor, s4<AdResponse> responses, AdRuntime runtime, ScheduledExecutorService scheduler, AdSignalSource signalSource, AdEventSink eventSink) {
        this.loader = loader;
        this.context = context;
        this.taskExecutor = taskExecutor;
        this.responses = responses;
        this.runtime = runtime;
        this.scheduler = scheduler;
        this.signalSource = signalSource;
        this.eventSink = eventSink;
    }
}
