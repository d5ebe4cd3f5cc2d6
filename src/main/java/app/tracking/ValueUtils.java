/*
 * Runs script values as code and converts them to and from host objects and Android bundles.
 * runStatements resolves each statement in a scope and stops at the first control signal, so a
 * BREAK or a return reaches the code that ran the list. wrap turns host objects into script values
 * recursively, and toBundle turns a map of script values into a Bundle.
 */
package app.tracking;

import android.os.Bundle;

import app.util.TaggedHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import script.ScriptValues;

/**
 * Runs script values. A FunctionValue is an expression: resolving it calls its function in the
 * scope with no arguments. Every other value stands for itself.
 */
public final class ValueUtils {
    public static Value resolve(TaggedHolder scope, Value value) {
        // Only a FunctionValue is run; any other value is passed back unchanged.
        return value instanceof FunctionValue ? ((FunctionValue) value).function.apply(scope) : value;
    }

    /**
     * Runs the statements in a child scope of the given one.
     */
    public static SpecialValue evaluateBlock(TaggedHolder scope, ArrayList<Value> statements) {
        // A new TaggedHolder is built from the caller's scope for each run of the block.
        return runStatements(new TaggedHolder(scope), statements);
    }

    /**
     * Resolves each statement in order, unset slots skipped. The first control signal (BREAK or a
     * return) ends the run and is the result; otherwise the result is UNDEFINED.
     */
    public static SpecialValue runStatements(TaggedHolder scope, List<Value> statements) {
        for (Value statement : statements) {
            // A null slot gives null, which isControlValue rejects, so the loop moves on.
            Value result = statement == null ? null : resolve(scope, statement);
            if (isControlValue(result)) {
                // Returned as is, so the caller can tell BREAK from a return and read the returned
                // value from it.
                return (SpecialValue) result;
            }
        }
        // Example: for [set x, return 3, set y], the run stops at the return signal and set y
        // never runs.
        return SpecialValue.UNDEFINED;
    }

    public static boolean isControlValue(Value value) {
        // UNDEFINED and NULL are special values but not signals, so a statement that yields them
        // does not stop the list.
        return value instanceof SpecialValue && ((SpecialValue) value).isControlSignal;
    }

    /**
     * The script value for a host object: a Value stays, null gives NULL, strings, numbers and
     * booleans their value types, lists and maps are wrapped element by element, and anything else
     * becomes a HostValue.
     */
    public static Value wrap(Object object) {
        // Checked first, so a null element inside a list or map also becomes NULL.
        if (object == null) {
            return SpecialValue.NULL;
        }
        if (object instanceof Value) {
            // Already a script value, so it is returned without being wrapped again.
            return (Value) object;
        }
        if (object instanceof String) {
            return new StringValue((String) object);
        }
        if (object instanceof Number) {
            // Every Number, integer or not, becomes a double, so a long above 2^53 loses
            // precision.
            return new NumberValue(((Number) object).doubleValue());
        }
        if (object instanceof Boolean) {
            return new BooleanValue((Boolean) object);
        }
        if (object instanceof List) {
            // Example: [1, "a", null] becomes a ListValue of NumberValue 1, StringValue "a" and
            // NULL; nested lists recurse.
            ArrayList<Value> values = new ArrayList<>();
            for (Object element : (List<?>) object) {
                values.add(wrap(element));
            }
            return new ListValue(values);
        }
        if (object instanceof Map) {
            HashMap<String, Value> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                // Keys become text through String.valueOf, so a null key becomes "null", and keys
                // with the same text overwrite each other.
                map.put(String.valueOf(entry.getKey()), wrap(entry.getValue()));
            }
            return new MapValue(map);
        }
        return new HostValue(object);
    }

    /**
     * Strings, numbers and booleans keep their type, maps become nested bundles, and anything else
     * goes in as its text.
     */
    public static Bundle toBundle(Map<String, Value> map) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Value> entry : map.entrySet()) {
            String key = entry.getKey();
            Value value = entry.getValue();
            if (value instanceof NumberValue) {
                bundle.putDouble(key, ((NumberValue) value).value);
            } else if (value instanceof BooleanValue) {
                bundle.putBoolean(key, ((BooleanValue) value).value);
            } else if (value instanceof MapValue) {
                // A nested map becomes a nested Bundle under the same key.
                bundle.putBundle(key, toBundle(((MapValue) value).map));
            } else {
                // Strings, lists, special values and host values land here as their script text,
                // so a list gives its joined text and a null entry gives "undefined".
                bundle.putString(key, ScriptValues.toStringValue(value));
            }
        }
        return bundle;
    }
}
