/*
 * One class plays many unrelated callback, factory and builder roles, chosen by the kind each
 * constructor sets. Each constructor stores that role's two inputs in first and second, sometimes
 * in swapped order. Each interface method casts them to the types its role expects, so calling a
 * method on a wrapper of another kind fails with ClassCastException or NullPointerException.
 * Several methods also switch on kind to pick between roles that share one interface method.
 */
package app.room.ipc;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.util.SparseArray;

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.internal.ads.c_2;
import com.google.android.gms.internal.ads.f9;
import com.google.android.gms.internal.ads.h0_2;
import com.google.android.gms.internal.ads.j1_2;
import com.google.android.gms.internal.ads.j8;
import com.google.android.gms.internal.ads.o0_2;
import com.google.android.gms.internal.ads.o1_2;
import com.google.android.gms.internal.ads.q1_2;
import com.google.android.gms.internal.ads.r1_2;
import com.google.android.gms.internal.ads.s1_2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import ads.AdExecutors;
import ads.AdFlags;
import ads.AdFuture;
import ads.AdLoadListener;
import ads.AdTask;
import ads.AdTaskFactory;
import ads.AdapterWrapper;
import ads.ByteArraySource;
import ads.CompletionListener;
import ads.CompositeAdTask;
import ads.DataStream;
import ads.EngineException;
import ads.EngineHandle;
import ads.EngineResult;
import ads.EventCallback;
import ads.EventSink;
import ads.EventTarget;
import ads.Function;
import ads.FunctionBase;
import ads.JsEngine;
import ads.JsonConsumer;
import ads.KeyedFlags;
import ads.ListenerAction;
import ads.ListenerHolder;
import ads.LoadErrorListener;
import ads.LoadResultListener;
import ads.LocalSource;
import ads.Payload;
import ads.ProgressListener;
import ads.ProgressRunnable;
import ads.QueryInfo;
import ads.RemoteListener;
import ads.RemoteLoadCallback;
import ads.RemoteSource;
import ads.RequestConfig;
import ads.SignalCombiner;
import ads.SignalDispatcher;
import ads.SignalSource;
import ads.SignalTimer;
import ads.SizedStream;
import ads.StreamFactory;
import ads.TaskCallback;
import ads.TaskObserver;
import ads.TaskQueue;
import ads.TrackEntry;

import org.json.JSONObject;

import core.Services;
import errors.LoadError;
import eval.Evaluator;
import eval.Expression;
import listener.AdListener;
import logging.AdLog;
import mediation.MediationListener;
import request.RequestBuilder;
import runnables.DispatchRunnable;

// kind selects the role this instance plays; first and second hold that role's state.
public class Wrapper implements AdListener, AdTaskFactory, LoadResultListener, LoadErrorListener, com.google.android.gms.ads.mediation.b_2, StreamFactory, CompletionListener, ListenerAction, EventSink, Evaluator {
    /**
     * Role tag. deliver, e, onFinish and createTask read it to choose a branch, while the other
     * methods assume a single role.
     */
    public final int kind;
    public Object first;
    public Object second;
    /**
     * Kind 3 gets a 512-byte ByteArrayOutputStream in first and a DataOutputStream writing into it
     * in second. Kind 23 leaves both slots null. Kind 25 gets a HashMap for putParam and
     * putQueryInfo. Every other value gets a ConcurrentHashMap and an AtomicInteger starting at 0.
     */
    public Wrapper(int kind) {
        this.kind = kind;
        if (kind != 3) {
            if (kind != 23) {
                if (kind != 25) {
                    this.first = new ConcurrentHashMap();
                    this.second = new AtomicInteger(0);
                    return;
                }
                this.first = new HashMap();
                return;
            }
            return;
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(512);
        this.first = buffer;
        this.second = new DataOutputStream(buffer);
    }

    public Wrapper(RequestBuilder requestBuilder, String key) {
        this.kind = 26;
        this.first = requestBuilder;
        this.second = key;
    }

    /**
     * Only the application context is kept, and the string argument is not stored; the
     * FunctionBase in second supplies the inner task for createTask under kind 4.
     */
    public Wrapper(Context context, String s) {
        this.kind = 4;
        FunctionBase base = new FunctionBase();
        base.delegate = null;
        this.first = context.getApplicationContext();
        this.second = base;
    }

    public Wrapper(Handler handler, ProgressListener listener) {
        this.kind = 6;
        // Dereferences handler so a null one fails here with NullPointerException instead of later
        // in postProgress.
        handler.getClass();
        this.first = handler;
        this.second = listener;
    }

    public Wrapper(CustomEventAdapter adapter, MediationListener listener) {
        this.kind = 2;
        this.first = adapter;
        this.second = listener;
    }

    /**
     * The engine goes in first and its state object in second, the reverse of the parameter order;
     * onJsEngineLoaded depends on this.
     */
    public Wrapper(o0_2 engineState, JsEngine engine) {
        this.kind = 7;
        this.second = engineState;
        this.first = engine;
    }

    public Wrapper(j1_2 result, EngineHandle engineHandle) {
        this.kind = 8;
        this.first = result;
        this.second = engineHandle;
    }

    public Wrapper(q1_2 component, AdTaskFactory factory) {
        this.kind = 12;
        this.first = component;
        this.second = factory;
    }

    public Wrapper(r1_2 component, AdTaskFactory factory) {
        this.kind = 13;
        this.first = component;
        this.second = factory;
    }

    public Wrapper(f9 owner, EventCallback callback) {
        this.kind = 24;
        this.first = owner;
        this.second = callback;
    }

    public Wrapper(String s, Payload payload) {
        this.kind = 16;
        this.first = s;
        this.second = payload;
    }

    public Wrapper(String s, String[] values) {
        this.kind = 5;
        this.first = s;
        this.second = values;
    }

    /**
     * Sources go in first and the executor in second, as combineFutures expects.
     */
    public Wrapper(Executor executor, Set sources) {
        this.kind = 20;
        this.second = executor;
        this.first = sources;
    }

    public Wrapper(StreamFactory factory, byte[] bytes) {
        this.kind = 11;
        this.first = factory;
        this.second = bytes;
    }

    public Wrapper(TaskQueue queue, Runnable runnable) {
        this.kind = 14;
        this.first = queue;
        this.second = runnable;
    }

    /**
     * The listener goes in first and the adapter wrapper in second, which is how e reads them
     * under kind 9.
     */
    public Wrapper(AdapterWrapper adapterWrapper, AdLoadListener listener) {
        this.kind = 9;
        this.second = adapterWrapper;
        this.first = listener;
    }

    public Wrapper(RemoteLoadCallback callback, AdLoadListener listener) {
        this.kind = 10;
        this.first = callback;
        this.second = listener;
    }

    public Wrapper(SignalDispatcher dispatcher) {
        this.kind = 18;
        this.second = dispatcher;
        this.first = new ConcurrentHashMap();
    }

    public Wrapper(ListenerHolder holder, h0_2 event) {
        this.kind = 19;
        this.first = holder;
        this.second = event;
    }

    public Wrapper(RequestConfig config, QueryInfo info) {
        this.kind = 17;
        this.first = config;
        this.second = info;
    }

    /**
     * Kind 21 is built by two constructors, and exactly one of first and second is non-null, which
     * tells a local source from a remote one.
     */
    public Wrapper(LocalSource source) {
        this.kind = 21;
        this.first = source;
        this.second = null;
    }

    public Wrapper(RemoteSource source) {
        this.kind = 21;
        this.first = null;
        this.second = source;
    }

    public Wrapper(JSONObject json, JsonConsumer consumer) {
        this.kind = 15;
        this.first = json;
        this.second = consumer;
    }

    /**
     * For kind 20: calls fetch on every source in the set and collects the futures in iteration
     * order. It passes that list to j8.p, then calls b with a SignalCombiner over the same list
     * and obj, along with the executor in second.
     */
    public AdFuture combineFutures(Object obj) {
        ArrayList futures = new ArrayList(((Set) this.first).size());
        for (SignalSource source : (Set<SignalSource>) this.first) {
            AdFuture future = source.fetch();
            // Optionally tracks when each source completes, starting from now.
            if ((Boolean) AdFlags.signalTiming.get()) {
                long startTime = Services.instance.clock.currentTimeMillis();
                future.addListener(new SignalTimer(source, startTime), AdExecutors.background);
            }
            futures.add(future);
        }
        return j8.p(futures).b(new SignalCombiner(futures, obj), (Executor) this.second);
    }

    @Override
    public void copySparseArray(Object obj, KeyedFlags keys) {
        f9 owner = (f9) this.first;
        EventCallback callback = (EventCallback) this.second;
        EventTarget target = (EventTarget) obj;
        SparseArray<TrackEntry> entries = owner.p;
        SparseArray<TrackEntry> copy = new SparseArray<TrackEntry>(keys.size());
        for (int i = 0; i < keys.size(); i++) {
            c_2.c(i, keys.flags.size());
            int key = keys.flags.keyAt(i);
            TrackEntry entry = entries.get(key);
            // A key with no entry in owner.p throws NullPointerException here rather than putting
            // a null into the copy.
            entry.getClass();
            copy.append(key, entry);
        }
        target.onEvents(callback, copy);
    }

    /**
     * For kind 18: hands a DispatchRunnable that wraps this wrapper to the dispatcher's executor.
     */
    public void dispatch() {
        ((SignalDispatcher) this.second).executor.execute(new DispatchRunnable(this));
    }

    @Override
    public void deliver(Object listener) {
        switch(kind){
            case 16:
                ((s1_2)listener).L0(((String)this.first), (Payload)this.second);
                return;
            default:
                ((s1_2)listener).O0(((RequestConfig)this.first), (QueryInfo)this.second);
        }
    }

    @Override
    public void e(LoadError error) {
        switch (kind) {
            case 9: {
                try {
                    AdLoadListener listener = (AdLoadListener) first;
                    String canonicalName = ((AdapterWrapper) second).adapter.getClass().getCanonicalName();
                    int code = error.code;
                    String message = error.message;
                    String domain = error.domain;
                    // The capacity is only a size hint: the lengths of name, message and domain,
                    // with null counted as the four characters of null, plus a fixed 87. For
                    // example, lengths 20, 10 and 5 give 122, and StringBuilder grows if that is
                    // short.
                    StringBuilder sb = new StringBuilder(String.valueOf(canonicalName).length() + 87 + String.valueOf(message).length() + String.valueOf(domain).length());
                    sb.append(canonicalName);
                    sb.append("failed to loaded mediation ad: ErrorCode = ");
                    sb.append(code);
                    sb.append(". ErrorMessage = ");
                    sb.append(message);
                    sb.append(". ErrorDomain = ");
                    sb.append(domain);
                    AdLog.warn(sb.toString());
                    listener.onAdFailedToLoad(error.toParcel());
                    listener.onAdFailedToLoadWithMessage(error.code, error.message);
                    listener.onAdFailedToLoadWithCode(error.code);
                } catch (RemoteException e) {
                    AdLog.error("", e);
                }
                return;
            }
            default: {
                try {
                    ((RemoteLoadCallback) first).onLoadFailed(error.toParcel());
                } catch (RemoteException e) {
                    AdLog.error("", e);
                }
                return;
            }
        }
    }

    @Override
    public void onFailure(Throwable th) {
    }

    @Override
    public void onFinish() {
        // Kind 8 fails the pending result with an EngineException before releasing the engine
        // handle. Any other kind, meant for 19, passes the stored event to the holder's listener.
        switch (kind) {
            case 8: {
                ((j1_2) first).c(new EngineException("Unable to obtain a JavascriptEngine."));
                ((EngineHandle) second).release();
                return;
            }
            default: {
                ((RemoteListener)((ListenerHolder) first).listener).onEvent((h0_2) second);
                return;
            }
        }
    }

    @Override
    public void onJsEngineLoaded(Object obj) {
        EngineResult result = (EngineResult) obj;
        o0_2 engineState = (o0_2) this.second;
        synchronized (engineState.a) {
            engineState = (o0_2) this.second;
            engineState.g = 0;
            if (engineState.f != null && this.first != ((o0_2) this.second).f) {
                AdLog.info("New JS engine is loaded, marking previous one as destroyable.");
                ((o0_2)this.second).f.markDestroyable();
            }
            ((o0_2) this.second).f = (JsEngine)this.first;
        }
    }

    /**
     * For kind 25: stores the query id under gqi and returns this, so the call can be chained with
     * putParam.
     */
    public Wrapper putQueryInfo(QueryInfo info) {
        ((Map) this.first).put("gqi", info.queryId);
        return this;
    }

    public Wrapper putParam(String key, String value) {
        ((Map) this.first).put(key, value);
        return this;
    }

    @Override
    public RequestBuilder attach(Expression expression) {
        ((RequestBuilder)this.first).put(((String)this.second), expression);
        return (RequestBuilder)this.first;
    }

    @Override
    public AdTask createTask() {
        AdTask task;
        switch(kind){
            case 12:
                task = new CompositeAdTask(((q1_2)this.first).o, ((AdTaskFactory) this.second).createTask(), ((q1_2)this.first).D, ((q1_2)this.first).E, ((q1_2)this.first), new TaskCallback(((q1_2)this.first)));
                break;
            case 4:
                task = new Function(((Context)this.first), ((FunctionBase) this.second).createTask());
                break;
            default:
                task = new CompositeAdTask(((r1_2)this.first).o, ((AdTaskFactory) this.second).createTask(), ((r1_2)this.first).B, ((r1_2)this.first).C, ((r1_2)this.first), new TaskObserver(((r1_2)this.first)));
                break;
        }
        return task;
    }

    /**
     * For kind 6: posts a ProgressRunnable carrying this wrapper and the four values to the stored
     * handler.
     */
    public void postProgress(int i, int i2, int i3, float v) {
        ((Handler)this.first).post(new ProgressRunnable(this, i, i2, i3, v));
    }

    @Override
    public DataStream buildStream() {
        StreamFactory factory = (StreamFactory) this.first;
        byte[] bytes = (byte[]) this.second;
        int i = o1_2.I;
        DataStream stream = factory.buildStream();
        ByteArraySource source = new ByteArraySource<>(bytes);
        return new SizedStream(source, bytes.length, stream);
    }
}
