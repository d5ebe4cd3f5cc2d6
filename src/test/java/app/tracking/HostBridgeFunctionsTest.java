/*
 * Tests the functions that reach outside the script runtime: MacroFunction reading stored
 * variables through CustomEvaluatorBridge and its host, SendPixelFunction building a URL for
 * HitDispatcherImpl, and MeasurementCallFunction logging an event through a MeasurementProxy using
 * the current TrackingEvent's origin and time. It also tests the bridge's own call. Collaborators
 * are small in-test implementations that record what they receive.
 */
package app.tracking;

import static app.tracking.TestValues.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import org.robolectric.RuntimeEnvironment;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import measurement.MeasurementProxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Macro lookup, send-pixel, the measurement call and the custom-evaluator bridge. */
@RunWith(RobolectricTestRunner.class)
public class HostBridgeFunctionsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void macroLooksUpTheVariableOrFallsBack() {
        SharedPreferences prefs = context.getSharedPreferences("vars", 0);
        // One value is stored as a string and one as an int; both come back through the macro as
        // text.
        prefs.edit().putString("page", "home").putInt("n", 3).apply();
        MacroFunction macro = new MacroFunction(context, new CustomEvaluatorBridge(new CustomEvaluatorHost(null, prefs), 0));
        assertEquals("home", macro.apply(null, str("page")).toString());
        // The second argument is only a fallback; the stored 3 wins.
        assertEquals("3", macro.apply(null, str("n"), str("x")).toString());
        assertEquals("dflt", macro.apply(null, str("missing"), str("dflt")).toString());
        // A missing variable with no fallback gives NULL.
        assertSame(SpecialValue.NULL, macro.apply(null, str("missing")));
        assertThrows(IllegalArgumentException.class, () -> macro.apply(null));
    }

    @Test
    public void sendPixelHandsTheBuiltUrlToTheDispatcher() {
        HitDispatcherImpl dispatcher = new HitDispatcherImpl();
        SendPixelFunction pixel = new SendPixelFunction(dispatcher);
        HashMap<String, Value> params = new HashMap<>();
        // The parameter value is a function; its result, "a b", becomes the query value with the
        // space encoded as %20.
        params.put("q", fn((h, v) -> str("a b")));
        // Parameters arrive as a list of maps, and the third argument reaches the dispatcher as
        // text.
        assertSame(SpecialValue.UNDEFINED, pixel.apply(null, str("https://h.test/p"), list(new MapValue(params)), num(7)));
        pixel.apply(null, str("https://h.test/p"));
        assertArrayEquals(new String[]{"https://h.test/p?q=a%20b", "7"}, dispatcher.hits.get(0));
        // Without parameters the URL is unchanged and the second field is null.
        assertArrayEquals(new String[]{"https://h.test/p", null}, dispatcher.hits.get(1));
    }

    @Test
    public void sendPixelRejectsBadArguments() {
        SendPixelFunction pixel = new SendPixelFunction(new HitDispatcherImpl());
        assertThrows(IllegalArgumentException.class, () -> pixel.apply(null, SpecialValue.NULL));
        // Parameters must be a list, and every element of it a map.
        assertThrows(IllegalArgumentException.class, () -> pixel.apply(null, str("u"), str("q")));
        assertThrows(IllegalArgumentException.class, () -> pixel.apply(null, str("u"), list(str("q"))));
        // Even with UNDEFINED parameters the call fails when the third argument is NULL.
        assertThrows(IllegalArgumentException.class, () -> pixel.apply(null, str("u"), SpecialValue.UNDEFINED, SpecialValue.NULL));
    }

    @Test
    public void measurementCallSendsTheEventWithTheCurrentEventsOriginAndTime() {
        List<Object[]> logged = new ArrayList<>();
        ContainerManager container = new ContainerManager();
        // The origin and timestamp of this event are what each logged call must carry.
        container.currentEvent = new TrackingEvent("ev", null, "origin", new Date(1234L), false, null);
        MeasurementCallFunction call = new MeasurementCallFunction(new MeasurementProxy() {
            public void logEvent(String o, String n, Bundle b, long t) {
                logged.add(new Object[]{o, n, b, t});
            }

            public Map<String, Object> getData() {
                return null;
            }
        }, new TagRuntime(container));
        HashMap<String, Value> params = new HashMap<>();
        params.put("v", num(2));
        // The map becomes a Bundle, with the number 2 stored as the double 2.0.
        assertSame(SpecialValue.UNDEFINED, call.apply(null, str("purchase"), new MapValue(params)));
        call.apply(null, str("open"));
        assertEquals("origin", logged.get(0)[0]);
        assertEquals("purchase", logged.get(0)[1]);
        assertEquals(2d, ((Bundle) logged.get(0)[2]).getDouble("v"), 0);
        assertEquals(1234L, logged.get(0)[3]);
        // With no map, the Bundle passed on is null.
        assertNull(logged.get(1)[2]);
        assertThrows(IllegalArgumentException.class, () -> call.apply(null, num(1)));
        // The params argument must be a map, not a string.
        assertThrows(IllegalArgumentException.class, () -> call.apply(null, str("e"), str("p")));
    }

    @Test
    public void customEvaluatorBridgeCallsTheProxyAndGivesNullOnRemoteFailure() {
        Map<String, Object> args = Collections.singletonMap("k", "v");
        // The evaluator just joins name and args, so the result shows both reached it: "f" then
        // {k=v}.
        CustomEvaluatorBridge bridge = new CustomEvaluatorBridge(new CustomEvaluatorHost((name, a) -> name + a, null), 1);
        assertEquals("f{k=v}", bridge.call("f", args));
        CustomEvaluatorBridge failing = new CustomEvaluatorBridge(new CustomEvaluatorHost((name, a) -> {
            throw new RemoteException("down");
        }, null), 0);
        // A RemoteException from the host is caught and turned into null.
        assertNull(failing.call("f", args));
    }
}
