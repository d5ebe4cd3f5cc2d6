/*
 * Tests StringFunction, whose key picks typeof, upper-casing or regex extraction. run turns any
 * result into text with String.valueOf; where the exact object matters, the test calls apply
 * directly. The regex cases cover the optional ignore-case flag and group index, and the inputs
 * for which extraction gives UNDEFINED instead of failing.
 */
package app.tracking;

import static app.tracking.TestValues.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class StringFunctionTest {
    private static String run(int key, Value... args) {
        return String.valueOf(new StringFunction(key).apply(null, args));
    }

    @Test
    public void typeofNamesEachType() {
        assertEquals("undefined", run(0, SpecialValue.UNDEFINED));
        assertEquals("boolean", run(0, bool(true)));
        assertEquals("number", run(0, num(1)));
        assertEquals("string", run(0, str("a")));
        assertEquals("function", run(0, fn((h, v) -> null)));
        // NULL reports "object", as script typeof does.
        assertEquals("object", run(0, SpecialValue.NULL));
    }

    @Test
    public void typeofRejectsHostValuesControlSignalsAndArgumentCount() {
        // Host values and control signals have no script type name.
        assertThrows(IllegalArgumentException.class, () -> run(0, new HostValue("x")));
        assertThrows(IllegalArgumentException.class, () -> run(0, SpecialValue.BREAK));
        assertThrows(IllegalArgumentException.class, () -> run(0));
    }

    @Test
    public void upperTakesOneString() {
        assertEquals("ABC", run(1, str("abc")));
        // A number is not converted; the argument must already be a string.
        assertThrows(IllegalArgumentException.class, () -> run(1, num(1)));
        assertThrows(IllegalArgumentException.class, () -> run(1, str("a"), str("b")));
    }

    @Test
    public void regexExtractsGroupOneByDefault() {
        assertEquals("42", run(2, str("id=42;"), str("id=(\\d+)")));
        // Matching is case-sensitive by default, so "ID" does not match.
        assertEquals("undefined", run(2, str("ID=42"), str("id=(\\d+)")));
        assertThrows(IllegalArgumentException.class, () -> run(2, str("a")));
    }

    @Test
    public void regexIgnoresCaseAndPicksTheGroup() {
        // Ignore-case true and group 0 return the whole match.
        assertEquals("ID=42", run(2, str("ID=42"), str("id=(\\d+)"), bool(true), num(0)));
        // An UNDEFINED flag means case-sensitive, and group 1.9 is truncated to 1.
        assertEquals("42", run(2, str("id=42"), str("id=(\\d+)"), SpecialValue.UNDEFINED, num(1.9)));
        // NaN as the group falls back to 0, the whole match.
        assertEquals("id=42", run(2, str("id=42"), str("id=(\\d+)"), bool(false), num(Double.NaN)));
    }

    @Test
    public void regexGivesUndefinedForUnusableInput() {
        assertSame(SpecialValue.UNDEFINED, new StringFunction(2).apply(null, SpecialValue.UNDEFINED, str("a")));
        // An invalid pattern gives undefined, not an exception.
        assertEquals("undefined", run(2, str("a"), str("(")));
        // A group given as a string is not used.
        assertEquals("undefined", run(2, str("a"), str("(a)"), bool(false), str("1")));
        assertEquals("undefined", run(2, str("a"), str("(a)"), bool(false), num(-1)));
        // Groups -1 and 2 are both out of range for a pattern with one group.
        assertEquals("undefined", run(2, str("a"), str("(a)"), bool(false), num(2)));
        // The group exists but took no part in the match.
        assertEquals("undefined", run(2, str("b"), str("(a)?b")));
    }
}
