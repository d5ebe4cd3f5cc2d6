package app.tracking;

import java.util.ArrayList;
import java.util.Arrays;

/** Short builders for script values in the tests. */
final class TestValues {
    static StringValue str(String s) {
        return new StringValue(s);
    }

    static NumberValue num(double d) {
        return new NumberValue(d);
    }

    static BooleanValue bool(boolean b) {
        return new BooleanValue(b);
    }

    static ListValue list(Value... values) {
        return new ListValue(new ArrayList<>(Arrays.asList(values)));
    }

    static FunctionValue fn(Function f) {
        return new FunctionValue(f);
    }
}
