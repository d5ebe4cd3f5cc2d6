/*
 * The literal value is always null. The call is carried by its name and its arguments, which are
 * copied into a mutable list.
 */
package expression;

import java.util.ArrayList;
import java.util.Arrays;

/** A call of the function registered under {@link #name} with unevaluated arguments. */
public class FunctionCall extends Expression {
    public final String name;
    public final ArrayList<Expression> arguments;

    public FunctionCall(String name, Expression... arguments) {
        super(null);
        this.name = name;
        this.arguments = new ArrayList<>(Arrays.asList(arguments));
    }
}
