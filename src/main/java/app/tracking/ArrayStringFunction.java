/*
 * Evaluates one of five script built-ins, chosen by the type given at construction: a backward
 * search of a list, loose equality of two values, returning the last argument, reading one
 * character of a string, and percent-encoding text. Each branch checks its argument count and
 * kinds with Preconditions, which throws IllegalArgumentException on a mismatch, and then builds a
 * new Value. No state is kept between calls.
 */
package app.tracking;

import com.google.android.gms.common.internal.Preconditions;

import script.ScriptValues;
import app.util.TaggedHolder;

import java.io.UnsupportedEncodingException;
import java.util.List;

public final class ArrayStringFunction extends FunctionBase {

    /**
     * Selects the branch in evaluate; 0 to 3 pick the specific cases, and any other number falls
     * through to percent-encoding.
     */
    public final int type;

    public ArrayStringFunction(int type) {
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
                Preconditions.checkArgument(arguments > 0 && arguments <= 3);
                Preconditions.checkArgument(values[0] instanceof ListValue);
                ListValue listValue = (ListValue) values[0];
                // Without a second argument the search looks for UNDEFINED.
                Value compareTo = arguments < 2 ? SpecialValue.UNDEFINED : values[1];
                List<Value> listValues = listValue.values;
                int listSize = listValues.size();
                // The search starts at the last element unless a third argument gives another
                // start; an empty list starts at -1, so the result is -1.
                int index = listSize - 1;
                if (arguments == 3) {
                    int startIndex = (int) ScriptValues.toNumber(values[2]);
                    if (startIndex < 0) {
                        // A negative start counts from the end, so size 5 with start -2 gives
                        // index 3. A start below -size gives a negative index, the loop never
                        // runs, and -1 is returned.
                        index = listSize - Math.abs(startIndex);
                    } else {
                        // A start past the end is clamped to the last index, so size 5 with start
                        // 9 gives 4.
                        index = Math.min(startIndex, listSize - 1);
                    }
                }
                for (int i = index; i >= 0; i--) {
                    // hasIndex skips slots the list does not hold, and the comparison is the loose
                    // one rather than the strict one.
                    if (listValue.hasIndex(i) && ScriptValues.isEqual(compareTo, listValues.get(i))) {
                        return new NumberValue(i);
                    }
                }
                return new NumberValue(-1d);
            }
            case 1:
                Preconditions.checkArgument(values.length == 2);
                return new BooleanValue(ScriptValues.isEqual(values[1], values[0]));
            case 2: {
                int arguments = values.length;
                Preconditions.checkArgument(arguments > 0);
                return values[arguments - 1];
            }
            case 3: {
                int arguments = values.length;
                Preconditions.checkArgument(arguments == 1 || arguments == 2);
                Preconditions.checkArgument(values[0] instanceof StringValue);
                String string = ((StringValue) values[0]).value;
                // The int cast truncates the index toward zero; with one argument, index 0 is
                // read.
                int startIndex = arguments == 2 ? (int) ScriptValues.toNumber(values[1]) : 0;
                Value result;
                if (startIndex >= 0 && startIndex < string.length()) {
                    result = new StringValue(String.valueOf(string.charAt(startIndex)));
                } else {
                    // An out-of-range index, including any index on an empty string, yields an
                    // empty string rather than an error.
                    result = new StringValue("");
                }
                return result;
            }
            default: {
                // With no arguments, UNDEFINED is converted to a string and encoded.
                Value target = values.length > 0 ? values[0] : SpecialValue.UNDEFINED;
                Preconditions.checkNotNull(target);
                String value = ScriptValues.toStringValue(target);
                try {
                    // Letters, digits and -_.!~*'() are kept as they are, and every other
                    // character becomes UTF-8 percent escapes, so "a b/c" becomes "a%20b%2Fc".
                    String result = UrlFunctions.percentEncode(value, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-_.!~*'()");
                    return new StringValue(result);
                } catch (UnsupportedEncodingException ignored) {
                    // percentEncode throws when it meets an unpaired high surrogate, and that case
                    // yields UNDEFINED.
                    return SpecialValue.UNDEFINED;
                }
            }
        }
    }

}
