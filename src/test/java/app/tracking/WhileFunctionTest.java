/*
 * Drives WhileFunction with script callbacks that share a TaggedHolder symbol scope. Arguments go
 * in the order condition, step, body-first flag, list of body functions. The trace records i each
 * time the body runs, so every test reads off the exact sequence of passes. Return values show how
 * BREAK and return signals leave the loop.
 */
package app.tracking;

import static app.tracking.TestValues.*;
import static org.junit.Assert.*;

import app.util.TaggedHolder;
import org.junit.Test;

public class WhileFunctionTest {
    private final TaggedHolder scope = new TaggedHolder(3);
    private final StringBuilder trace = new StringBuilder();

    /** i < limit, i++ as the step, and a body that records i and ends with the given signal at 2. */
    private Value loop(boolean bodyFirst, double limit, SpecialValue atTwo) {
        // addSymbol resets i to 0 on every call, so one test can run the loop twice.
        scope.addSymbol("i", num(0));
        FunctionValue cond = fn((h, v) -> bool(((NumberValue) h.getSymbol("i")).value < limit));
        FunctionValue step = fn((h, v) -> {
            h.setSymbol("i", num(((NumberValue) h.getSymbol("i")).value + 1));
            return SpecialValue.UNDEFINED;
        });
        FunctionValue body = fn((h, v) -> {
            trace.append(h.getSymbol("i"));
            // The body returns the given signal only on the pass where i is 2; on every other pass
            // it returns UNDEFINED.
            return ((NumberValue) h.getSymbol("i")).value == 2 && atTwo != null ? atTwo : SpecialValue.UNDEFINED;
        });
        return new WhileFunction().apply(scope, cond, step, bool(bodyFirst), list(body));
    }

    @Test
    public void loopsWhileTheConditionHoldsAndStepsAfterEachPass() {
        assertSame(SpecialValue.UNDEFINED, loop(false, 3, null));
        // With limit 3 the body sees 0, 1 and 2. The step then makes i 3, the condition fails and
        // the loop yields UNDEFINED.
        assertEquals("012", trace.toString());
    }

    @Test
    public void bodyFirstRunsOnceWithoutAStep() {
        loop(true, 0, null);
        // With the flag set, the body runs once at i 0 even though 0 < 0 is already false.
        assertEquals("0", trace.toString());
        trace.setLength(0);
        loop(true, 2, null);
        // With limit 2 the trace is "001". The first forced pass isn't followed by a step, so the
        // regular loop starts again at 0, then runs at 1.
        assertEquals("001", trace.toString());
    }

    @Test
    public void breakEndsWithUndefinedAndReturnIsPassedOn() {
        assertSame(SpecialValue.UNDEFINED, loop(false, 9, SpecialValue.BREAK));
        // BREAK at i 2 stops the loop after that pass, and the loop gives UNDEFINED rather than
        // the BREAK signal.
        assertEquals("012", trace.toString());
        SpecialValue ret = SpecialValue.returning(num(5));
        // A return signal leaves the loop as the very same instance.
        assertSame(ret, loop(false, 9, ret));
    }

    @Test
    public void rejectsWrongArguments() {
        WhileFunction w = new WhileFunction();
        BooleanValue f = bool(false);
        // Only three arguments is too few.
        assertThrows(IllegalArgumentException.class, () -> w.apply(scope, f, f, f));
        // The flag must be a boolean.
        assertThrows(IllegalArgumentException.class, () -> w.apply(scope, f, f, num(1), list()));
        // The bodies must come as a list.
        assertThrows(IllegalArgumentException.class, () -> w.apply(scope, f, f, f, num(1)));
    }
}
