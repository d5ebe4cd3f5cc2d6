package values;

import app.tracking.Value;

import script.ScriptValues;

/**
 * The script conversions under other names; ScriptValues does the work.
 */
public final class ValueConverter {
    public static String asString(Value value) {
        return ScriptValues.toStringValue(value);
    }

    public static boolean asBoolean(Value value) {
        return ScriptValues.isTruthy(value);
    }

    public static double asNumber(Value value) {
        return ScriptValues.toDouble(value);
    }
}
