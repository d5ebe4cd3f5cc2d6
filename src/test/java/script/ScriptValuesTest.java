/*
 * Unit tests of ScriptValues. They pin its script-style number conversion, truthiness, loose and
 * strict equality, and addition on app.tracking values built with TestValues helpers.
 */
package script;

import static app.tracking.TestValues.*;
import static org.junit.Assert.*;

import app.tracking.MapValue;
import app.tracking.SpecialValue;
import java.util.HashMap;
import org.junit.Test;

public class ScriptValuesTest {
    @Test
    public void toDoubleReadsScriptNumbers() {
        // Surrounding spaces are trimmed, the empty string reads as 0, "-Infinity" is accepted,
        // and a suffix such as "1d" gives NaN.
        assertEquals(12d, ScriptValues.toDouble(str(" 12 ")), 0);
        assertEquals(0d, ScriptValues.toDouble(str("")), 0);
        assertEquals(Double.NEGATIVE_INFINITY, ScriptValues.toDouble(str("-Infinity")), 0);
        assertTrue(Double.isNaN(ScriptValues.toDouble(str("1d"))));
        assertEquals(0d, ScriptValues.toDouble(SpecialValue.NULL), 0);
        assertTrue(Double.isNaN(ScriptValues.toDouble(SpecialValue.UNDEFINED)));
        assertEquals(1d, ScriptValues.toDouble(bool(true)), 0);
        // A one-element list converts to its element (5), while a map gives NaN.
        assertEquals(5d, ScriptValues.toDouble(list(num(5))), 0);
        assertTrue(Double.isNaN(ScriptValues.toDouble(new MapValue(new HashMap<>()))));
        // toNumber truncates toward zero, so -1.7 becomes -1, and it turns NaN, as from "x", into
        // 0.
        assertEquals(-1d, ScriptValues.toNumber(num(-1.7)), 0);
        assertEquals(0d, ScriptValues.toNumber(str("x")), 0);
    }

    @Test
    public void truthiness() {
        assertFalse(ScriptValues.isTruthy(str("")));
        assertFalse(ScriptValues.isTruthy(num(Double.NaN)));
        assertTrue(ScriptValues.isTruthy(str("0")));
        // Only "" and NaN are shown falsy here; "0" and an empty list are truthy.
        assertTrue(ScriptValues.isTruthy(list()));
    }

    @Test
    public void looseAndStrictEquality() {
        app.tracking.ListValue a = list(num(1));
        assertTrue(ScriptValues.isEqual(a, a));
        // Lists compare by identity, so a separate list with the same contents is unequal. Against
        // a string, [1] converts and equals "1".
        assertFalse(ScriptValues.isEqual(a, list(num(1))));
        assertTrue(ScriptValues.isEqual(a, str("1")));
        // true converts to 1, so it loosely equals "1". NaN equals nothing, not even NaN, and
        // undefined does not equal NaN.
        assertTrue(ScriptValues.isEqual(bool(true), str("1")));
        assertFalse(ScriptValues.isEqual(SpecialValue.UNDEFINED, num(Double.NaN)));
        assertFalse(ScriptValues.isEqual(num(Double.NaN), num(Double.NaN)));
        assertTrue(ScriptValues.isStrictEqual(str("a"), str("a")));
        assertFalse(ScriptValues.isStrictEqual(SpecialValue.NULL, SpecialValue.UNDEFINED));
        // Adding a number and a numeric string gives the sum 3, not the text "12".
        assertEquals(3d, ScriptValues.add(num(1), str("2")), 0);
    }
}
