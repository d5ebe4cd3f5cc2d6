package app.tracking;

import com.google.android.gms.common.internal.Preconditions;

import script.ScriptValues;
import app.util.TaggedHolder;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * The type picks the operation: 0 index search, 1 strict equality, 2 list construction, 3
 * multiplication, any other value URL encoding.
 */
public final class MixedFunction extends FunctionBase {

    public final int type;

    public MixedFunction(int type) {
        this.type = type;
    }

    @Override
    public final Value evaluate(TaggedHolder metadata, Value... values) {
        switch (type) {
            case 0: {
                if (values == null) {
                    throw new NullPointerException("null reference");
                }
                int arguments = values.length;
                // Takes one to three arguments: the list, the value to find and an optional start
                // index.
                Preconditions.checkArgument(arguments > 0 && arguments <= 3);
                Preconditions.checkArgument(values[0] instanceof ListValue);
                ListValue listValue = (ListValue) values[0];
                Value compareTo = arguments < 2 ? SpecialValue.UNDEFINED : values[1];
                Value startIndex = arguments < 3 ? SpecialValue.UNDEFINED : values[2];
                List<Value> listValues = listValue.values;
                int listSize = listValues.size();
                int index = 0;
                if (startIndex != SpecialValue.UNDEFINED) {
                    index = (int) ScriptValues.toNumber(startIndex);
                    if (index < 0) {
                        // A negative start counts from the end and is clamped at 0: with size 5,
                        // -2 gives 3 and -9 gives 0.
                        index = Math.max(listSize - Math.abs(index), 0);
                    }
                }
                // A start at or past the size returns -1. Indexes the list does not hold are
                // skipped.
                for (int i = index; i < listSize; i++) {
                    if (listValue.hasIndex(i) && ScriptValues.isEqual(compareTo, listValues.get(i))) {
                        return new NumberValue(i);
                    }
                }
                return new NumberValue(-1d);
            }
            case 1:
                Preconditions.checkArgument(values.length == 2);
                // The arguments are compared in reverse order with strict equality.
                return new BooleanValue(ScriptValues.isStrictEqual(values[1], values[0]));
            case 2: {
                ArrayList<Value> availableValues = new ArrayList<>();
                for (Value value : values) {
                    // Special values other than undefined and null cannot become list elements.
                    Preconditions.checkArgument(!(value instanceof SpecialValue) ||
                            value == SpecialValue.UNDEFINED ||
                            value == SpecialValue.NULL);
                    availableValues.add(value);
                }
                return new ListValue(availableValues);
            }
            case 3: {
                Preconditions.checkArgument(values.length == 2);
                double value1 = ScriptValues.toDouble(values[0]);
                double value2 = ScriptValues.toDouble(values[1]);
                if (!Double.isNaN(value1) && !Double.isNaN(value2)) {
                    // Infinity times zero is NaN. A finite pair gives the plain product. Otherwise
                    // the result is infinite, negative when exactly one operand is negative:
                    // -Infinity times 3 gives -Infinity.
                    if ((Double.isInfinite(value1) && value2 == 0d) ||
                            (value1 == 0d && Double.isInfinite(value2))) {
                        return new NumberValue(Double.NaN);
                    } else if (!Double.isInfinite(value1) && !Double.isInfinite(value2)) {
                        return new NumberValue(value1 * value2);
                    } else {
                        double value3 = ((Double.compare(value1, 0d) < 0) ^ (Double.compare(value2, 0d) < 0)) == true
                                ? Double.NEGATIVE_INFINITY
                                : Double.POSITIVE_INFINITY;
                        return new NumberValue(value3);
                    }
                }
                // A NaN operand always yields NaN.
                return new NumberValue(Double.NaN);
            }
            default: {
                // With no arguments, undefined is encoded.
                Value target = values.length > 0 ? values[0] : SpecialValue.UNDEFINED;
                Preconditions.checkNotNull(target);
                String value = ScriptValues.toStringValue(target);
                try {
                    String result = UrlFunctions.percentEncode(value, "");
                    return new StringValue(result);
                } catch (UnsupportedEncodingException ignored) {
                    // An encoding failure yields undefined, not an exception.
                    return SpecialValue.UNDEFINED;
                }
            }
        }
    }

}
