/*
 * Registered as COALESCE. Arguments are evaluated one at a time, and only as far as needed.
 */
package expression;

import com.google.android.gms.internal.measurement.b_2;

import java.util.List;

import request.RequestBuilder;

/** The first argument that is not null, leaving the rest unevaluated. */
public class CoalesceFunction extends Function {
    public CoalesceFunction() {
        super(b_2.COALESCE);
    }

    @Override
    public Expression call(String name, RequestBuilder builder, List<Expression> arguments) {
        for (Expression argument : arguments) {
            Expression result = builder.evaluate(argument);
            // Only null is skipped; false, 0 and empty text are kept. Example: (null, "a", x)
            // gives "a" and never evaluates x.
            if (result.value != null) {
                return result;
            }
        }
        // No arguments, or only null ones, give a null literal.
        return new Expression(null);
    }
}
