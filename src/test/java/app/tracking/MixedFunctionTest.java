/*
 * Tests MixedFunction, whose type picks forward index search, strict equality, list building,
 * multiplication or encoding of every character. Unlike ArrayStringFunction's backward search,
 * this indexOf clamps a negative start to 0. Multiplication converts its operands to numbers and
 * follows script rules for infinities and NaN.
 */
package app.tracking;

import static app.tracking.TestValues.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class MixedFunctionTest {
    private static Value run(int type, Value... args) {
        return new MixedFunction(type).apply(null, args);
    }

    /**
     * Five elements with repeats, so the start position changes which match is found.
     */
    private static final ListValue L = list(num(1), num(2), num(3), num(2), num(1));

    @Test
    public void indexOfSearchesForwardFromAClampedStart() {
        // The string "2" matches the number 2 at index 1, so the search compares loosely.
        assertEquals("1", run(0, L, str("2")).toString());
        // -2 counts from the end: 5 - 2 = 3, where a 2 sits.
        assertEquals("3", run(0, L, num(2), num(-2)).toString());
        // -9 + 5 = -4 is clamped to 0, so the 1 at index 0 is found.
        assertEquals("0", run(0, L, num(1), num(-9)).toString());
        // An unset slot does not match UNDEFINED.
        assertEquals("-1", run(0, list(null, num(1)), SpecialValue.UNDEFINED).toString());
        assertThrows(IllegalArgumentException.class, () -> run(0, str("a"), num(1)));
    }

    @Test
    public void strictEquality() {
        assertEquals(false, ((BooleanValue) run(1, num(1), str("1"))).value);
        assertEquals(true, ((BooleanValue) run(1, num(1), num(1))).value);
        assertThrows(IllegalArgumentException.class, () -> run(1, num(1)));
    }

    @Test
    public void listTakesPlainValuesOnly() {
        // NULL is accepted and prints as empty; BREAK, a control signal, is not.
        assertEquals("1,,a", run(2, num(1), SpecialValue.NULL, str("a")).toString());
        assertThrows(IllegalArgumentException.class, () -> run(2, num(1), SpecialValue.BREAK));
    }

    @Test
    public void multiplyFollowsScriptRules() {
        assertEquals("6", run(3, num(2), str("3")).toString());
        assertEquals("-Infinity", run(3, num(Double.NEGATIVE_INFINITY), num(3)).toString());
        // Infinity times 0 is NaN, as in script arithmetic.
        assertEquals("NaN", run(3, num(Double.POSITIVE_INFINITY), num(0)).toString());
        assertEquals("NaN", run(3, str("x"), num(2)).toString());
        assertThrows(IllegalArgumentException.class, () -> run(3, num(1)));
    }

    @Test
    public void urlEncodingEncodesEveryCharacter() {
        // Every character, even the letter a, becomes a %XX escape.
        assertEquals("%61%20%2F", run(4, str("a /")).toString());
        // With no argument the text "undefined" is encoded.
        assertEquals("%75%6E%64%65%66%69%6E%65%64", run(4).toString());
        // A lone surrogate cannot be encoded, giving UNDEFINED.
        assertSame(SpecialValue.UNDEFINED, run(4, str("\ud800")));
    }
}
