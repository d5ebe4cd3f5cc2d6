/*
 * Registered as EQUALS. Both arguments are always evaluated, first then second.
 */
package expression;

import com.google.android.gms.internal.measurement.b_2;

import java.util.List;
import java.util.Objects;

import request.RequestBuilder;

/** Whether the two arguments are equal; numbers compare by value. */
public class EqualsFunction extends Function {
    public EqualsFunction() {
        super(b_2.EQUALS);
    }

    @Override
    public Expression call(String name, RequestBuilder builder, List<Expression> arguments) {
        Object value = valueAt(builder, arguments, 0);
        Object other = valueAt(builder, arguments, 1);
        // Any two Numbers compare as doubles, so Integer 1 equals Double 1.0, which Objects.equals
        // would reject. Other values use equals, so two nulls are equal, while NaN never equals
        // NaN.
        return new Expression(value instanceof Number && other instanceof Number
                ? ((Number) value).doubleValue() == ((Number) other).doubleValue()
                : Objects.equals(value, other));
    }
}
