/*
 * Checks Wrapper, a class whose constructor overloads each set up a different piece of behaviour.
 * Depending on its arguments it builds parameter maps, attaches expressions, wraps ad tasks, posts
 * progress, swaps JavaScript engines, relays failures and events, delivers pairs to listeners,
 * dispatches signals, combines futures, copies keyed entries and sizes streams. Each test builds a
 * Wrapper with one overload and calls the method that overload serves. Results are collected in a
 * shared calls list, and the static signal-timing flag is reset after every test.
 */
package app.room.ipc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.f9;
import com.google.android.gms.internal.ads.h0_2;
import com.google.android.gms.internal.ads.j1_2;
import com.google.android.gms.internal.ads.o0_2;
import com.google.android.gms.internal.ads.q1_2;
import com.google.android.gms.internal.ads.r1_2;
import com.google.android.gms.internal.ads.s1_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ads.AdExecutors;
import ads.AdFlags;
import ads.AdFuture;
import ads.AdLoadListener;
import ads.AdTask;
import ads.AdapterWrapper;
import ads.CompositeAdTask;
import ads.DataStream;
import ads.EngineException;
import ads.EngineHandle;
import ads.EventCallback;
import ads.EventTarget;
import ads.Function;
import ads.JsEngine;
import ads.KeyedFlags;
import ads.ListenerHolder;
import ads.Payload;
import ads.QueryInfo;
import ads.RemoteListener;
import ads.RequestConfig;
import ads.SignalDispatcher;
import ads.SignalSource;
import ads.SignalTimer;
import ads.SizedStream;
import ads.TaskCallback;
import ads.TaskObserver;
import ads.TrackEntry;
import errors.LoadError;
import eval.Expression;
import request.RequestBuilder;

@RunWith(RobolectricTestRunner.class)
public class WrapperTest {
    /**
     * Records listener calls in the order they happen, so tests can compare against the full
     * sequence.
     */
    private final List<Object> calls = new ArrayList<>();

    @After
    public void tearDown() {
        // The flag is static, so it is cleared to keep the timing test from affecting others.
        AdFlags.signalTiming.set(false);
    }

    @Test
    public void mapBuildersPutParamsAndQueryId() {
        // The map built for kind 0 stores the query info's id under the key "gqi".
        Map<?, ?> map = (Map<?, ?>) new Wrapper(0).putParam("a", "1").putQueryInfo(new QueryInfo("q")).first;
        assertEquals(Map.of("a", "1", "gqi", "q"), map);

        // Kind 25 accepts a null value, while kind 1 throws a NullPointerException for it.
        new Wrapper(25).putParam("k", null);
        assertThrows(NullPointerException.class, () -> new Wrapper(1).putParam("k", null));
    }

    @Test
    public void attachPutsTheExpressionUnderTheKey() {
        RequestBuilder builder = new RequestBuilder(null);
        Expression expression = new Expression() {};

        // attach returns the same builder it was given, with the expression stored under the key.
        assertSame(builder, new Wrapper(builder, "key").attach(expression));
        assertSame(expression, builder.lookup("key"));
    }

    @Test
    public void createTaskWrapsTheInnerTaskPerKind() {
        AdTask inner = new AdTask() {};
        q1_2 q = new q1_2();
        q.o = "o";
        // The composite takes its config from q.o and wraps q in a TaskCallback.
        CompositeAdTask withCallback = (CompositeAdTask) new Wrapper(q, () -> inner).createTask();
        assertSame(inner, withCallback.inner);
        assertEquals("o", withCallback.config);
        assertSame(q, ((TaskCallback) withCallback.callback).component);

        r1_2 r = new r1_2();
        CompositeAdTask withObserver = (CompositeAdTask) new Wrapper(r, () -> inner).createTask();
        // An r1_2 component is wrapped in a TaskObserver instead.
        assertSame(r, ((TaskObserver) withObserver.callback).component);

        Context context = RuntimeEnvironment.getApplication();
        // The context overload ignores the string argument and yields a Function holding the
        // application context and no task.
        Function function = (Function) new Wrapper(context, "unused").createTask();
        assertSame(context.getApplicationContext(), function.context);
        assertNull(function.task);
    }

    @Test
    public void postProgressHandsTheValuesToTheListenerOnTheHandler() {
        // The listener runs on the handler's looper, so nothing is recorded until the looper is
        // idled.
        new Wrapper(new Handler(Looper.getMainLooper()), (a, b, c, v) -> calls.add(Arrays.asList(a, b, c, v))).postProgress(1, 2, 3, 0.5f);
        assertTrue(calls.isEmpty());

        ShadowLooper.idleMainLooper();
        assertEquals(List.of(Arrays.asList(1, 2, 3, 0.5f)), calls);
    }

    @Test
    public void onJsEngineLoadedReplacesTheEngineAndMarksOnlyAnotherOneDestroyable() {
        o0_2 state = new o0_2();
        JsEngine old = new JsEngine();
        JsEngine loaded = new JsEngine();
        state.f = old;
        state.g = 3;

        // The new engine replaces the old one, the old one is marked destroyable and g is reset to
        // 0.
        new Wrapper(state, loaded).onJsEngineLoaded(null);
        assertTrue(old.destroyable);
        assertSame(loaded, state.f);
        assertEquals(0, state.g);

        // Loading the engine that is already current does not mark it destroyable.
        new Wrapper(state, loaded).onJsEngineLoaded(null);
        assertFalse(loaded.destroyable);
    }

    @Test
    public void onFinishFailsTheEngineRequestOrRelaysTheEvent() {
        j1_2 pending = new j1_2();
        EngineHandle handle = new EngineHandle();
        // The pending request fails with an EngineException, and the handle is released.
        new Wrapper(pending, handle).onFinish();
        assertEquals("Unable to obtain a JavascriptEngine.", ((EngineException) pending.result).getMessage());
        assertTrue(handle.released);

        h0_2 event = new h0_2();
        // With a listener holder, the event is passed to the remote listener instead.
        new Wrapper(new ListenerHolder((RemoteListener) calls::add), event).onFinish();
        assertEquals(List.of(event), calls);
    }

    /**
     * Records the bundle's code, then the message, then the code from the other two callbacks. If
     * failFirst is set, the first callback throws after recording.
     */
    private AdLoadListener recordingListener(boolean failFirst) {
        return new AdLoadListener() {
            @Override
            public void onAdFailedToLoad(Bundle error) throws RemoteException {
                calls.add(error.getInt("code"));
                if (failFirst) {
                    throw new RemoteException("gone");
                }
            }

            @Override
            public void onAdFailedToLoadWithMessage(int code, String message) {
                calls.add(message);
            }

            @Override
            public void onAdFailedToLoadWithCode(int code) {
                calls.add(code);
            }
        };
    }

    @Test
    public void mediationFailureNotifiesInOrderUntilARemoteException() {
        LoadError error = new LoadError(3, "no fill", "ads");
        new Wrapper(new AdapterWrapper(new Object()), recordingListener(false)).e(error);
        // Error code 3 gives the sequence bundle code, message, code.
        assertEquals(List.of(3, "no fill", 3), calls);

        calls.clear();
        new Wrapper(new AdapterWrapper(new Object()), recordingListener(true)).e(error);
        // The RemoteException from the first callback stops the other two.
        assertEquals(List.of(3), calls);

        // Here the bundle sink receives the error's domain "ads" and throws, so the listener is
        // never called.
        new Wrapper(bundle -> {
            calls.add(bundle.getString("domain"));
            throw new RemoteException("gone");
        }, recordingListener(false)).e(error);
        assertEquals(List.of(3, "ads"), calls);
    }

    @Test
    public void deliverPassesEachKindsPairToTheListener() {
        s1_2 listener = new s1_2() {
            @Override
            public void L0(String s, Payload payload) {
                calls.add(s);
                calls.add(payload);
            }

            @Override
            public void O0(RequestConfig config, QueryInfo info) {
                calls.add(config);
                calls.add(info);
            }
        };
        Payload payload = new Payload();
        RequestConfig config = new RequestConfig();
        QueryInfo info = new QueryInfo("q");

        // A string and payload pair goes to L0, and a config and query-info pair goes to O0.
        new Wrapper("s", payload).deliver(listener);
        new Wrapper(config, info).deliver(listener);
        assertEquals(List.of("s", payload, config, info), calls);
    }

    @Test
    public void dispatchHandsTheSignalsToTheDispatcherOnItsExecutor() {
        // The inline executor makes dispatch synchronous.
        SignalDispatcher dispatcher = new SignalDispatcher(Runnable::run);
        Wrapper wrapper = new Wrapper(dispatcher).putParam("a", "1");

        wrapper.dispatch();
        // The dispatcher receives the wrapper's own parameter map instance.
        assertSame(wrapper.first, dispatcher.signals);
    }

    @Test
    public void combineFuturesCombinesEverySourceAndTimesThemWhenFlagged() {
        // With the flag on, each source's future is given a timing listener.
        AdFlags.signalTiming.set(true);
        AdFuture first = new AdFuture() {
            @Override
            public void addListener(Runnable listener, Executor executor) {
                calls.add(listener);
                calls.add(executor);
            }
        };
        AdFuture second = new AdFuture();
        SignalSource firstSource = () -> first;
        // LinkedHashSet keeps the sources in order, so the combined list is ["x", "y"].
        Wrapper wrapper = new Wrapper(Runnable::run, new LinkedHashSet<>(List.of(firstSource, (SignalSource) () -> second)));

        AdFuture combined = wrapper.combineFutures("arg");
        first.future.complete("x");
        second.future.complete("y");

        assertEquals(List.of("x", "y"), combined.future.join());
        // The listener added to the first future is a SignalTimer for its source, and it runs on
        // AdExecutors.background.
        assertSame(firstSource, ((SignalTimer) calls.get(0)).source);
        assertSame(AdExecutors.background, calls.get(1));
    }

    @Test
    public void copySparseArrayHandsTheTargetAnEntryForEveryKey() {
        f9 owner = new f9();
        TrackEntry entry = new TrackEntry();
        owner.p.put(4, entry);
        owner.p.put(6, new TrackEntry());
        KeyedFlags keys = new KeyedFlags();
        // Only key 4 is flagged, so the target receives the callback and a one-entry map holding
        // entry at key 4. The entry at key 6 is skipped.
        keys.flags.put(4, true);
        EventCallback callback = new EventCallback() {};
        Wrapper wrapper = new Wrapper(owner, callback);
        List<Object> delivered = new ArrayList<>();
        EventTarget target = (from, entries) -> delivered.addAll(List.of(from, entries.size(), entries.get(4)));

        wrapper.copySparseArray(target, keys);
        assertEquals(List.of(callback, 1, entry), delivered);
        // Key 5 has no entry in the owner, so copying fails with a NullPointerException.
        keys.flags.put(5, true);
        assertThrows(NullPointerException.class, () -> wrapper.copySparseArray(target, keys));
    }

    @Test
    public void buildStreamSizesTheFactoryStreamByTheBytes() {
        DataStream inner = new DataStream() {};
        byte[] bytes = new byte[12];

        SizedStream stream = (SizedStream) new Wrapper(() -> inner, bytes).buildStream();
        // The stream's size is the byte array's length, 12.
        assertEquals(12, stream.size);
        assertSame(inner, stream.inner);
        assertArrayEquals(bytes, stream.source.bytes);
    }
}
