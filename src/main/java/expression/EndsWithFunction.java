/*
 * Registered as ENDS_WITH. Function.test evaluates both arguments, gives false when either is
 * null, and "abc", "c" gives true.
 */
package expression;

import com.google.android.gms.internal.measurement.b_2;

import java.util.List;

import request.RequestBuilder;

/** Whether the first argument ends with the second. */
public class EndsWithFunction extends Function {
    public EndsWithFunction() {
        super(b_2.ENDS_WITH);
    }

    @Override
    public Expression call(String name, RequestBuilder builder, List<Expression> arguments) {
        return test(builder, arguments, String::endsWith);
    }
}
