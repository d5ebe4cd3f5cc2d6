package app.common;

import app.tracking.Value;

import script.ScriptValues;

/**
 * The script conversions under other names; ScriptValues does the work.
 */
public final class ValueHelper {
    public static boolean isTruthy(Value value) {
        return ScriptValues.isTruthy(value);
    }

    public static String stringify(Value value) {
        return ScriptValues.toStringValue(value);
    }

    public static boolean areEqual(Value value1, Value value2) {
        return ScriptValues.isEqual(value1, value2);
    }
}
