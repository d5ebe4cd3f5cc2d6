/*
 * Script string built-ins selected by key: 0 returns a type name such as "number", 1 upper-cases a
 * string, and any other key extracts one capture group of a regular expression match. Failed
 * argument checks throw IllegalArgumentException, while regex inputs that cannot be used yield
 * UNDEFINED.
 */
package app.tracking;

import app.util.TaggedHolder;

import com.google.android.gms.common.internal.Preconditions;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import script.ScriptValues;

public final class StringFunction extends FunctionBase {
    public final int key;

    public StringFunction(int key) {
        this.key = key;
    }

    @Override
    public final Value evaluate(TaggedHolder holder, Value... values) {
        StringValue result;
        String str;
        switch (this.key) {
            // Takes exactly one value that is neither a HostValue nor a control value; UNDEFINED
            // is checked by identity first, and anything matching none of the listed types is
            // "object".
            case 0:
                Preconditions.checkArgument(values.length == 1);
                Preconditions.checkArgument(!(values[0] instanceof HostValue));
                Preconditions.checkArgument(!ValueUtils.isControlValue(values[0]));
                Value value = values[0];
                if (value == SpecialValue.UNDEFINED) {
                    str = "undefined";
                } else if (value instanceof BooleanValue) {
                    str = "boolean";
                } else if (value instanceof NumberValue) {
                    str = "number";
                } else if (value instanceof StringValue) {
                    str = "string";
                } else if (value instanceof FunctionValue) {
                    str = "function";
                } else {
                    str = "object";
                }
                result = new StringValue(str);
                break;
            case 1:
                Preconditions.checkArgument(values.length == 1);
                Preconditions.checkArgument(values[0] instanceof StringValue);
                // toUpperCase uses the default locale's rules.
                String text = ((StringValue) values[0]).value;
                result = new StringValue(text.toUpperCase());
                break;
            default:
                // Arguments are input, pattern, an optional case-insensitive flag and an optional
                // group number; UNDEFINED in either of the first two returns UNDEFINED.
                int length = values.length;
                Preconditions.checkArgument(length >= 2);
                Value specialValue = SpecialValue.UNDEFINED;
                if (values[0] == specialValue || values[1] == specialValue) {
                    return specialValue;
                }
                String input = ScriptValues.toStringValue(values[0]);
                String regex = ScriptValues.toStringValue(values[1]);
                // Pattern.UNICODE_CASE, plus CASE_INSENSITIVE when the third argument asks for it
                int flags = Pattern.UNICODE_CASE;
                if (length > 2 && values[2] != specialValue) {
                    if (ScriptValues.isTruthy(values[2])) {
                        flags = Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE;
                    }
                }
                int groupNumber = 1;
                // The group must be a finite, non-negative NumberValue and is truncated, so 2.7
                // selects group 2; NaN passes these checks and casts to 0, the whole match.
                if (length > 3 && values[3] != specialValue) {
                    Value value3 = values[3];
                    if (!(value3 instanceof NumberValue)) {
                        return specialValue;
                    }
                    double requested = ScriptValues.toDouble(value3);
                    if (Double.isInfinite(requested) || requested < 0.0d) {
                        return specialValue;
                    }
                    groupNumber = (int) requested;
                }
                try {
                    Matcher matcher = Pattern.compile(regex, flags).matcher(input);
                    // Only the first match counts. E.g. input "id=42" with pattern "id=(\d+)" and
                    // the default group 1 gives "42"; no match, too few groups or a group that did
                    // not take part gives UNDEFINED.
                    String group = (!matcher.find() || matcher.groupCount() < groupNumber) ? null : matcher.group(groupNumber);
                    return group != null ? new StringValue(group) : specialValue;
                } catch (PatternSyntaxException unused) {
                    return specialValue;
                }
        }
        return result;
    }
}
