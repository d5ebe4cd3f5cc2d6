/*
 * Registered as CONTAINS. Function.test evaluates both arguments, gives false when either is null,
 * and "abc", "b" gives true.
 */
package expression;

import com.google.android.gms.internal.measurement.b_2;

import java.util.List;

import request.RequestBuilder;

/** Whether the first argument contains the second. */
public class ContainsFunction extends Function {
    public ContainsFunction() {
        super(b_2.CONTAINS);
    }

    @Override
    public Expression call(String name, RequestBuilder builder, List<Expression> arguments) {
        return test(builder, arguments, String::contains);
    }
}
