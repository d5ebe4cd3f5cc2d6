/*
 * Evaluates one of five script built-ins, chosen by type: joining a list into a string, a
 * not-equal test, building a map from name/value pairs, subtraction, and percent-encoding that
 * keeps URL structure characters. The static percentEncode helper also backs the encoding branches
 * of ArrayStringFunction and MixedFunction, which differ only in the set of characters they leave
 * unescaped.
 */
package app.tracking;

import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import script.ScriptValues;
import app.util.TaggedHolder;

public final class UrlFunctions extends FunctionBase {

    /**
     * Selects the branch in evaluate; values outside 0 to 3 fall through to percent-encoding.
     */
    public final int type;

    public UrlFunctions(int type) {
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
                Preconditions.checkArgument(arguments == 1 || arguments == 2);
                Preconditions.checkArgument(values[0] instanceof ListValue);
                ListValue listValue = (ListValue) values[0];
                Value delimiter = arguments < 2 ? SpecialValue.UNDEFINED : values[1];
                // A missing or UNDEFINED delimiter defaults to a comma.
                String rawDelimiter = delimiter == SpecialValue.UNDEFINED ? "," : ScriptValues.toStringValue(delimiter);
                List<String> stringValues = new ArrayList<>();
                for (Value item : listValue.values) {
                    // NULL and UNDEFINED elements become empty strings, so a list of 1, NULL and 2
                    // joins to "1,,2".
                    String stringValue = ((item == SpecialValue.NULL || item == SpecialValue.UNDEFINED))
                            ? "" : ScriptValues.toStringValue(item);
                    stringValues.add(stringValue);
                }
                return new StringValue(TextUtils.join(rawDelimiter, stringValues));
            }
            case 1: {
                Preconditions.checkArgument(values.length == 2);
                Value showVal1 = values[0];
                Value showVal2 = values[1];
                // Maps, lists and functions are compared by their string form, so two containers
                // with the same text count as equal.
                if ((showVal1 instanceof MapValue) || (showVal1 instanceof ListValue) || (showVal1 instanceof FunctionValue)) {
                    showVal1 = new StringValue(ScriptValues.toStringValue(showVal1));
                }
                if ((showVal2 instanceof MapValue) || (showVal2 instanceof ListValue) || (showVal2 instanceof FunctionValue)) {
                    showVal2 = new StringValue(ScriptValues.toStringValue(showVal2));
                }
                boolean result;
                // The inequality is computed only when both sides are strings or both convert to
                // non-NaN numbers; otherwise the result is false.
                if (((showVal1 instanceof StringValue) && (showVal2 instanceof StringValue))
                        || (!Double.isNaN(ScriptValues.toDouble(showVal1)) && !Double.isNaN(ScriptValues.toDouble(showVal2)))) {
                    result = !ScriptValues.isStrictEqual(showVal1, showVal2);
                } else {
                    result = false;
                }
                return new BooleanValue(result);
            }
            case 2: {
                HashMap<String, Value> objectSymbols = new HashMap<>();
                // Arguments are read as name/value pairs. With an odd count, the last name has no
                // value and is dropped, and a repeated name overwrites the earlier one.
                for (int i = 0; i < values.length - 1; i += 2) {
                    String name = ScriptValues.toStringValue(values[i]);
                    Value next = values[i + 1];
                    if (!(next instanceof SpecialValue) ||
                            next == SpecialValue.NULL ||
                            next == SpecialValue.UNDEFINED) {
                        objectSymbols.put(name, next);
                    } else {
                        // Control-signal SpecialValues are rejected with an exception rather than
                        // stored.
                        throw new IllegalStateException("Illegal InternalType found in CreateObject.");
                    }
                }
                return new MapValue(objectSymbols);
            }
            case 3: {
                Preconditions.checkArgument(values.length == 2);
                // Subtraction is done by adding the negated second argument: 7 and 2 become add(7,
                // -2), which is 5.
                NumberValue number = new NumberValue(-ScriptValues.toDouble(values[1]));
                double add = ScriptValues.add(values[0], number);
                return new NumberValue(add);
            }
            default: {
                Value target = values.length > 0 ? values[0] : SpecialValue.UNDEFINED;
                Preconditions.checkNotNull(target);
                String value = ScriptValues.toStringValue(target);
                try {
                    // Keeps letters, digits, -_.!~*'() and the reserved characters #;/?:@&=+$, so
                    // a URL keeps its structure: "a b?c" becomes "a%20b?c".
                    String result = percentEncode(value, "#;/?:@&=+$,abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ-_.!~*'()0123456789");
                    return new StringValue(result);
                } catch (UnsupportedEncodingException ignored) {
                    return SpecialValue.UNDEFINED;
                }
            }
        }
    }

    /**
     * Builds the result one char, or one surrogate pair, at a time. Characters listed in
     * dontEncodeChars pass through unchanged; every other unit is UTF-8 encoded, and each byte is
     * written as % followed by two uppercase hex digits. An empty input gives an empty string.
     */
    public static String percentEncode(String str, String dontEncodeChars) throws UnsupportedEncodingException {
        StringBuilder percentEncodedString = new StringBuilder();
        Charset charset = Charset.forName("UTF-8");
        int i = 0;
        for (; i < str.length(); ) {
            char c = str.charAt(i);
            if (dontEncodeChars.indexOf(c) != -1) {
                percentEncodedString.append(c);
                i++;
            } else {
                int unreservedLength = 1;
                // A high surrogate must be followed by a low surrogate so the pair is encoded
                // together as one four-byte UTF-8 sequence. A high surrogate at the end of the
                // string, or followed by anything else, throws UnsupportedEncodingException.
                if (Character.isHighSurrogate(c)) {
                    int next = i + 1;
                    if (next >= str.length()) {
                        throw new UnsupportedEncodingException();
                    }
                    char lowSurrogate = str.charAt(next);
                    if (!Character.isLowSurrogate(lowSurrogate)) {
                        throw new UnsupportedEncodingException();
                    }
                    unreservedLength = 2;
                }
                int endIndex = i + unreservedLength;
                byte[] encodedValue = str.substring(i, endIndex).getBytes(charset);
                for (byte b : encodedValue) {
                    percentEncodedString.append("%");
                    // The shift and mask take the high and low nibble of the signed byte, so a
                    // byte of 0xC3 yields "%C3" without sign extension leaking in.
                    percentEncodedString.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16)));
                    percentEncodedString.append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
                }
                i = endIndex;
            }
        }
        // This matters only when a caller lists a space as safe: such a space still ends up as
        // %20.
        return percentEncodedString.toString().replaceAll(" ", "%20");
    }

}
