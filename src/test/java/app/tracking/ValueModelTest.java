/*
 * Checks the behaviour all script values share, plus two ValueUtils conversions. It covers
 * per-value properties, how numbers print, list slots that may be unset, wrapping of host objects,
 * and turning a value map into an Android Bundle. Robolectric supplies the Bundle implementation.
 */
package app.tracking;

import static app.tracking.TestValues.*;
import static org.junit.Assert.*;

import android.os.Bundle;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Value and its kinds, and ValueUtils' wrap and toBundle. */
@RunWith(RobolectricTestRunner.class)
public class ValueModelTest {
    @Test
    public void propertiesAreUndefinedUntilOneIsSetThenMissingIsNull() {
        Value<?> v = str("s");
        // Before any property is set, every lookup gives UNDEFINED and there are no keys.
        assertSame(SpecialValue.UNDEFINED, v.getProperty("a"));
        assertFalse(v.keyIterator().hasNext());
        v.setProperty("a", num(1));
        // Once one property exists, a missing name gives null instead of UNDEFINED.
        assertNull(v.getProperty("b"));
        Iterator<Value<?>> keys = v.keyIterator();
        assertEquals("a", keys.next().toString());
        assertFalse(keys.hasNext());
        // A string value has no native method named push, so asking for it throws.
        assertEquals("Attempting to access Native Method push on unsupported type.",
                assertThrows(IllegalStateException.class, () -> v.getMethod("push")).getMessage());
    }

    @Test
    public void numbersPrintAsScriptText() {
        // Whole numbers drop the ".0", and infinity prints in script form.
        assertEquals("2", num(2).toString());
        assertEquals("-1.5", num(-1.5).toString());
        assertEquals("Infinity", num(Double.POSITIVE_INFINITY).toString());
    }

    @Test
    public void listSlotsMayBeUnset() {
        // The null element leaves slot 1 unset. Both it and index 5, past the end, read as
        // UNDEFINED, and a negative index is never present.
        ListValue l = list(num(1), null);
        assertSame(SpecialValue.UNDEFINED, l.get(1));
        assertSame(SpecialValue.UNDEFINED, l.get(5));
        assertFalse(l.hasIndex(-1));
        assertTrue(l.hasValue(0));
    }

    @Test
    public void wrapGivesEachHostTypeItsValue() {
        Map<String, Object> host = new HashMap<>();
        host.put("l", Arrays.asList("a", 2, true, null));
        host.put("o", new Object[0]);
        MapValue m = (MapValue) ValueUtils.wrap(host);
        // A host list becomes a list value whose text is its joined elements, with null as empty:
        // "a,2,true,".
        assertEquals("a,2,true,", m.map.get("l").toString());
        // An Object array fits no specific kind and is kept as a HostValue.
        assertTrue(m.map.get("o") instanceof HostValue);
        StringValue s = str("x");
        // A value that is already a Value is returned as the same instance.
        assertSame(s, ValueUtils.wrap(s));
    }

    @Test
    public void toBundleKeepsTypesAndNestsMaps() {
        HashMap<String, Value> inner = new HashMap<>();
        inner.put("b", bool(true));
        HashMap<String, Value> map = new HashMap<>();
        map.put("n", num(1.5));
        map.put("s", str("t"));
        map.put("m", new MapValue(inner));
        map.put("u", SpecialValue.NULL);
        Bundle b = ValueUtils.toBundle(map);
        // Numbers stay doubles, strings stay strings, a nested MapValue becomes a nested Bundle
        // and NULL is stored as the string "null".
        assertEquals(1.5, b.getDouble("n"), 0);
        assertEquals("t", b.getString("s"));
        assertTrue(b.getBundle("m").getBoolean("b"));
        assertEquals("null", b.getString("u"));
    }
}
