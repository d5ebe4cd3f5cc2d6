/*
 * Built with no commands. The name is looked up along the builder chain, the bound expression is
 * evaluated in this builder, and the arguments are ignored.
 */
package expression;

import java.util.List;

import request.RequestBuilder;

/** Serves names with no registered function: evaluates the expression bound to the name. */
public class FallbackFunction extends Function {
    @Override
    public Expression call(String name, RequestBuilder builder, List<Expression> arguments) {
        Object bound = builder.lookup(name);
        // An unbound name fails with IllegalArgumentException, and so does a name bound to null.
        if (bound == null) {
            throw new IllegalArgumentException("Unknown function: " + name);
        }
        return builder.evaluate((Expression) bound);
    }
}
