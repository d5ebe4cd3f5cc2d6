/*
 * Registered as ADD. Each argument is evaluated through the builder in order and added as a
 * double.
 */
package expression;

import com.google.android.gms.internal.measurement.b_2;

import java.util.List;

import request.RequestBuilder;

/** The numeric sum of the arguments; strings are parsed as numbers. */
public class AddFunction extends Function {
    public AddFunction() {
        super(b_2.ADD);
    }

    @Override
    public Expression call(String name, RequestBuilder builder, List<Expression> arguments) {
        double sum = 0;
        for (int i = 0; i < arguments.size(); i++) {
            Object value = valueAt(builder, arguments, i);
            // Numbers add directly and anything else goes through its text, so 1 and "2" give 3.0.
            // Null or non-numeric text throws NumberFormatException, and no arguments give 0.
            sum += value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(String.valueOf(value));
        }
        return new Expression(sum);
    }
}
