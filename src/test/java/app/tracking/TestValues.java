/*
 * Static shorthands that wrap plain Java values as script values, so tests can build call
 * arguments inline.
 */
package app.tracking;

import java.util.ArrayList;
import java.util.Arrays;

/** Script value builders. */
public final class TestValues {
    public static StringValue str(String s) {
        return new StringValue(s);
    }

    public static NumberValue num(double d) {
        return new NumberValue(d);
    }

    public static BooleanValue bool(boolean b) {
        return new BooleanValue(b);
    }

    public static ListValue list(Value... values) {
        // The varargs are copied into a new ArrayList, and Arrays.asList keeps null elements, so
        // list(num(1), null) yields a list with an unset slot.
        return new ListValue(new ArrayList<>(Arrays.asList(values)));
    }

    public static FunctionValue fn(Function f) {
        return new FunctionValue(f);
    }
}
