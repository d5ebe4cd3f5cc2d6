/*
 * Base of the evaluator's builtins. A subclass passes its command constants to the constructor and
 * implements call. It evaluates the raw argument list on demand through valueAt and test, so each
 * builtin decides which arguments run and in what order.
 */
package expression;

import com.google.android.gms.internal.measurement.b_2;

import java.util.Arrays;
import java.util.List;

import request.RequestBuilder;

/**
 * A function of the evaluator, registered under each of its commands. It gets its arguments
 * unevaluated and evaluates them through the builder.
 */
public abstract class Function {
    public final List<b_2> commands;

    protected Function(b_2... commands) {
        // Arrays.asList gives a fixed-size list over the array, and a subclass with no commands
        // gets an empty list.
        this.commands = Arrays.asList(commands);
    }

    public abstract Expression call(String name, RequestBuilder builder, List<Expression> arguments);

    /** Evaluates the argument at the index and returns its value. */
    protected static Object valueAt(RequestBuilder builder, List<Expression> arguments, int index) {
        // Evaluation goes through the builder, so names resolve in its scope. An index past the
        // end of the list throws IndexOutOfBoundsException.
        return builder.evaluate(arguments.get(index)).value;
    }

    /** Applies the test to the first two arguments as strings; false when either is null. */
    protected static Expression test(RequestBuilder builder, List<Expression> arguments, StringTest test) {
        Object value = valueAt(builder, arguments, 0);
        Object other = valueAt(builder, arguments, 1);
        // Both sides are evaluated before the null check, and with fewer than two arguments
        // valueAt throws.
        return new Expression(value != null && other != null && test.test(value.toString(), other.toString()));
    }

    protected interface StringTest {
        boolean test(String value, String other);
    }
}
