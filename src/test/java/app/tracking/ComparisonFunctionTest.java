/*
 * Tests GreaterThanFunction and GreaterOrEqualFunction, which convert both arguments to numbers
 * before comparing and reject a call with only one argument.
 */
package app.tracking;

import static app.tracking.TestValues.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class ComparisonFunctionTest {
    private static boolean run(ComparisonFunction f, Value a, Value b) {
        return ((BooleanValue) f.apply(null, a, b)).value;
    }

    @Test
    public void greaterThanAndGreaterOrEqualCompareTwoNumbers() {
        // The string "10" converts to 10, and 10 > 9.
        assertTrue(run(new GreaterThanFunction(), str("10"), num(9)));
        assertFalse(run(new GreaterThanFunction(), num(9), num(9)));
        // true converts to 1, and 9 >= 1.
        assertTrue(run(new GreaterOrEqualFunction(), num(9), bool(true)));
        // "x" converts to NaN, and any comparison with NaN is false.
        assertFalse(run(new GreaterOrEqualFunction(), str("x"), num(1)));
        assertThrows(IllegalArgumentException.class, () -> new GreaterThanFunction().apply(null, num(1)));
    }
}
