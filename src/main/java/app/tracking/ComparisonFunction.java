package app.tracking;

import app.util.TaggedHolder;

import com.google.android.gms.common.internal.Preconditions;

import script.ScriptValues;

/**
 * Compares its two arguments as numbers.
 */
public abstract class ComparisonFunction extends FunctionBase {
    public abstract boolean compare(double value1, double value2);

    @Override
    public final Value evaluate(TaggedHolder holder, Value... values) {
        // Any other argument count fails with IllegalArgumentException. An argument that is no
        // number arrives in compare as NaN.
        Preconditions.checkArgument(values.length == 2);
        return new BooleanValue(compare(ScriptValues.toDouble(values[0]), ScriptValues.toDouble(values[1])));
    }
}
