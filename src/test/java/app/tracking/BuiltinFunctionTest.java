/*
 * Tests BuiltinFunction, where the int kind picks reduceRight, logical not, if, or first-match
 * replace. APPEND concatenates its first three arguments, so the folded text shows which
 * accumulator, element and index each step received. The if tests show that a branch list runs its
 * functions in order and hands back a control signal, such as a return value or BREAK, unchanged.
 */
package app.tracking;

import static app.tracking.TestValues.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class BuiltinFunctionTest {
    private static Value run(int kind, Value... args) {
        return new BuiltinFunction(kind).apply(null, args);
    }

    /**
     * Joins accumulator, current element and index into one string.
     */
    private static final FunctionValue APPEND = fn((h, v) -> str(v[0] + "" + v[1] + v[2]));

    @Test
    public void reduceRightFoldsFromTheEndSkippingUnsetSlots() {
        // With initial "x": index 2 gives "xc2", index 1 is unset and skipped, index 0 gives
        // "xc2a0".
        assertEquals("xc2a0", run(0, list(str("a"), null, str("c")), APPEND, str("x")).toString());
        // Without an initial value the last set element "c" seeds the fold, so only index 0 is
        // applied: "c" + "a" + "0".
        assertEquals("ca0", run(0, list(str("a"), null, str("c")), APPEND).toString());
        // The trailing unset slot is skipped when finding the seed, and nothing lies before the
        // seed, so it is returned as is.
        assertEquals("c", run(0, list(str("c"), null), APPEND).toString());
    }

    @Test
    public void reduceRightRejectsBadArguments() {
        assertThrows(IllegalArgumentException.class, () -> run(0, str("a"), APPEND));
        assertThrows(IllegalArgumentException.class, () -> run(0, list(), str("f")));
        assertThrows(IllegalArgumentException.class, () -> run(0, list()));
        // An empty list, or one with only unset slots, leaves no element to seed the fold when no
        // initial value is given.
        assertThrows(IllegalStateException.class, () -> run(0, list(), APPEND));
        assertThrows(IllegalStateException.class, () -> run(0, list(null, null), APPEND));
    }

    @Test
    public void notNegatesTruthiness() {
        // The empty string is falsy, so not gives true.
        assertEquals(true, ((BooleanValue) run(1, str(""))).value);
        assertEquals(false, ((BooleanValue) run(1, num(2))).value);
        assertThrows(IllegalArgumentException.class, () -> run(1, num(1), num(2)));
    }

    @Test
    public void ifRunsTheChosenListAndPassesOnControlSignals() {
        SpecialValue ret = SpecialValue.returning(str("r"));
        ListValue returns = list(num(1), fn((h, v) -> ret), fn((h, v) -> { throw new AssertionError(); }));
        // A truthy condition runs the first list; the run stops at the function returning ret, so
        // the throwing function never runs.
        assertSame(ret, run(2, bool(true), returns));
        // 0 is falsy, so the second list runs instead.
        assertSame(ret, run(2, num(0), list(), returns));
        // false with no else list gives UNDEFINED.
        assertSame(SpecialValue.UNDEFINED, run(2, bool(false), returns));
        assertSame(SpecialValue.BREAK, run(2, bool(true), list(fn((h, v) -> SpecialValue.BREAK))));
    }

    @Test
    public void ifRejectsNonListBranches() {
        assertThrows(IllegalArgumentException.class, () -> run(2, bool(true), str("a")));
        assertThrows(IllegalArgumentException.class, () -> run(2, bool(true), list(), num(1)));
    }

    @Test
    public void replaceChangesTheFirstMatchOnly() {
        assertEquals("aXabc", run(3, str("abcabc"), str("bc"), str("X")).toString());
        // A missing replacement is used as the text "undefined".
        assertEquals("aundefinedabc", run(3, str("abcabc"), str("bc")).toString());
        assertEquals("abc", run(3, str("abc")).toString());
        // A function replacement receives the match, its offset and the whole string: "bc", 1 and
        // "abcabc".
        assertEquals("a<bc1abcabc>abc", run(3, str("abcabc"), str("bc"), fn((h, v) -> str("<" + v[0] + v[1] + v[2] + ">"))).toString());
        assertThrows(IllegalArgumentException.class, () -> run(3, num(1), str("1")));
        assertThrows(IllegalArgumentException.class, () -> run(3));
    }
}
