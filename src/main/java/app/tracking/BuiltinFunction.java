/*
 * Holds four script builtins in one class, with the kind fixed at construction choosing which one
 * evaluate runs. Each case checks its argument count and types with Preconditions before doing any
 * work, so bad input throws IllegalArgumentException or IllegalStateException rather than
 * returning a value. The fold and the replace cases call back into script functions through
 * Function.apply with the same holder, and the conditional case hands its chosen statements to
 * ValueUtils.runStatements.
 */
package app.tracking;

import app.util.TaggedHolder;
import com.google.android.gms.common.internal.Preconditions;
import java.util.ArrayList;
import java.util.List;
import script.ScriptValues;

/**
 * Kind 0 reduces a list from the right, kind 1 negates a value, kind 2 runs one of two
 * statement lists depending on a condition, any other kind replaces the first match in a string.
 */
public final class BuiltinFunction extends FunctionBase {
    /**
     * Any value other than 0, 1 or 2 selects the string-replace case.
     */
    public final int kind;

    public BuiltinFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Value evaluate(TaggedHolder taggedHolder, Value... values) {
        switch (this.kind) {
            case 0: {
                if (values == null) {
                    throw new NullPointerException("null reference");
                }
                int length = values.length;
                // The arguments are (list, callback) or (list, callback, initial value).
                Preconditions.checkArgument(length == 2 || length == 3);
                Preconditions.checkArgument(values[0] instanceof ListValue);
                Preconditions.checkArgument(values[1] instanceof FunctionValue);
                ListValue listValue = (ListValue) values[0];
                Function function = ((FunctionValue) values[1]).function;
                List list = listValue.values;
                int size = list.size();
                Value value;
                // Without an initial value, the list must be non-empty and the accumulator starts
                // at the highest set index. The fold then continues from the index below it. For
                // example, with size 4, index 3 unset and index 2 set, the fold starts from
                // element 2 and next visits index 1.
                if (length != 3) {
                    Preconditions.checkState(size > 0);
                    int i = size - 1;
                    value = listValue.get(i);
                    size -= 2;
                    // Without an initial value, start from the last element that is set
                    for (; i >= 0; i--) {
                        if (listValue.hasValue(i)) {
                            value = listValue.get(i);
                            size = i - 1;
                            break;
                        }
                    }
                    // Fails when no element is set, because there is no starting accumulator.
                    Preconditions.checkState(i >= 0);
                } else {
                    value = values[2];
                    // With an initial value, every index from size-1 down to 0 is folded.
                    size--;
                }
                while (size >= 0) {
                    if (listValue.hasValue(size)) {
                        // The callback receives (accumulator, element, index, list), and unset
                        // holes are skipped without calling it.
                        value = function.apply(taggedHolder, value, (Value) list.get(size), new NumberValue(size), listValue);
                    }
                    size--;
                }
                return value;
            }
            case 1: {
                Preconditions.checkArgument(values.length == 1);
                return new BooleanValue(!ScriptValues.isTruthy(values[0]));
            }
            case 2: {
                int length = values.length;
                Preconditions.checkArgument(length == 2 || length == 3);
                Preconditions.checkArgument(values[1] instanceof ListValue);
                if (length == 3) {
                    Preconditions.checkArgument(values[2] instanceof ListValue);
                }
                // Starts as an empty list, so a false condition with no else branch runs no
                // statements.
                ArrayList list = new ArrayList();
                if (ScriptValues.isTruthy(values[0])) {
                    list = ((ListValue) values[1]).values;
                } else if (length > 2) {
                    list = ((ListValue) values[2]).values;
                }
                SpecialValue result = ValueUtils.runStatements(taggedHolder, list);
                // Only a control signal (a return or BREAK, which the enclosing loop acts on)
                // passes through; any other result becomes UNDEFINED.
                if (!ValueUtils.isControlValue(result)) {
                    return SpecialValue.UNDEFINED;
                }
                return result;
            }
            default: {
                int length = values.length;
                // Takes (text), (text, search) or (text, search, replacement). Only the first
                // occurrence is replaced, and a missing match returns the text unchanged.
                Preconditions.checkArgument(length > 0 && length <= 3);
                Preconditions.checkArgument(values[0] instanceof StringValue);
                String text = ((StringValue) values[0]).value;
                if (length == 1) {
                    return new StringValue(text);
                }
                String search = ScriptValues.toStringValue(values[1]);
                // A missing replacement is UNDEFINED and is inserted as its string form.
                Value replacement = length < 3 ? SpecialValue.UNDEFINED : values[2];
                int index = text.indexOf(search);
                if (index == -1) {
                    return new StringValue(text);
                }
                // A function replacement is called with (matched text, index, whole text), and its
                // result, turned into a string, is used as the replacement.
                if (replacement instanceof FunctionValue) {
                    Function function = ((FunctionValue) replacement).function;
                    Value[] callArgs = new Value[3];
                    callArgs[0] = new StringValue(search);
                    callArgs[1] = new NumberValue(index);
                    callArgs[2] = new StringValue(text);
                    replacement = function.apply(taggedHolder, callArgs);
                }
                String replacementText = ScriptValues.toStringValue(replacement);
                // For example, text "a-b-c" with search "-" gives index 1, so the result is "a" +
                // replacement + "b-c".
                String before = text.substring(0, index);
                String after = text.substring(search.length() + index);
                return new StringValue(before + replacementText + after);
            }
        }
    }
}
