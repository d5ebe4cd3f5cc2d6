/*
 * Builds a builtin keyed by b_2.STARTS_WITH whose call ignores the name and passes the builder and
 * arguments to the inherited test helper, with String::startsWith as the comparison.
 */
package expression;

import com.google.android.gms.internal.measurement.b_2;

import java.util.List;

import request.RequestBuilder;

/** Whether the first argument starts with the second. */
public class StartsWithFunction extends Function {
    public StartsWithFunction() {
        super(b_2.STARTS_WITH);
    }

    @Override
    public Expression call(String name, RequestBuilder builder, List<Expression> arguments) {
        return test(builder, arguments, String::startsWith);
    }
}
