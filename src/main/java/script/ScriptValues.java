package script;

import app.tracking.BooleanValue;
import app.tracking.FunctionValue;
import app.tracking.HostValue;
import app.tracking.ListValue;
import app.tracking.MapValue;
import app.tracking.NumberValue;
import app.tracking.SpecialValue;
import app.tracking.StringValue;
import app.tracking.Value;

/**
 * The script's conversions and comparisons. A null (an unset list slot) counts as UNDEFINED.
 */
public final class ScriptValues {
    /**
     * The number a value stands for: booleans give 1 or 0, NULL and blank text give 0, text that
     * is no number and UNDEFINED give NaN; lists, maps and functions go by their text.
     */
    public static double toDouble(Value value) {
        if (value instanceof NumberValue) {
            return ((NumberValue) value).value;
        }
        if (value instanceof BooleanValue) {
            return ((BooleanValue) value).value ? 1d : 0d;
        }
        // NULL counts as 0, and the identity check is enough because NULL is a singleton.
        if (value == SpecialValue.NULL) {
            return 0d;
        }
        // Java null and the remaining special values, UNDEFINED and the control signals, give NaN.
        if (value == null || value instanceof SpecialValue) {
            return Double.NaN;
        }
        // Strings, lists, maps, functions and host values go by their text. Example: " 42 " trims
        // to "42" and gives 42.0, while a map's "[object Object]" fails to parse and gives NaN.
        String text = value.toString().trim();
        if (text.isEmpty()) {
            return 0d;
        }
        // Java also reads a trailing type letter ("1d") that script number text does not have.
        if (Character.isLetter(text.charAt(text.length() - 1)) && !text.endsWith("Infinity")) {
            // Example: "12f" gives NaN here, while "Infinity" and "-Infinity" go on to
            // parseDouble.
            return Double.NaN;
        }
        try {
            // Text that is still no valid double, such as "1,5", ends in the catch as NaN.
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /**
     * toDouble without the fraction; NaN gives 0.
     */
    public static double toNumber(Value value) {
        double d = toDouble(value);
        // Truncates toward zero: -2.7 gives -2.0 and 2.7 gives 2.0, while infinities stay
        // infinite.
        return Double.isNaN(d) ? 0d : d < 0 ? Math.ceil(d) : Math.floor(d);
    }

    public static String toStringValue(Value value) {
        // Java null stands for an unset slot, so it prints as "undefined", like UNDEFINED itself.
        return value == null ? "undefined" : value.toString();
    }

    public static boolean isTruthy(Value value) {
        if (value instanceof BooleanValue) {
            return ((BooleanValue) value).value;
        }
        if (value instanceof NumberValue) {
            double d = ((NumberValue) value).value;
            // NaN counts as false, like zero.
            return d != 0d && !Double.isNaN(d);
        }
        if (value instanceof StringValue) {
            return !((StringValue) value).value.isEmpty();
        }
        // Every special value, signals included, is false. Lists, maps, functions and host values
        // are true even when empty.
        return value != null && !(value instanceof SpecialValue);
    }

    /**
     * ===: the same type and value; lists, maps and functions only when they are the same object.
     */
    public static boolean isStrictEqual(Value value1, Value value2) {
        // Java null is normalized first, so an unset slot strictly equals UNDEFINED.
        Value a = value1 == null ? SpecialValue.UNDEFINED : value1;
        Value b = value2 == null ? SpecialValue.UNDEFINED : value2;
        if (a instanceof NumberValue && b instanceof NumberValue) {
            // Compared with double ==, so NaN is never strictly equal to itself and 0.0 equals
            // -0.0.
            return ((NumberValue) a).value == ((NumberValue) b).value;
        }
        if (a instanceof StringValue && b instanceof StringValue) {
            return ((StringValue) a).value.equals(((StringValue) b).value);
        }
        if (a instanceof BooleanValue && b instanceof BooleanValue) {
            return ((BooleanValue) a).value == ((BooleanValue) b).value;
        }
        // Everything else is equal only when it is the same object: NULL === NULL is true through
        // the singleton, while two separate return signals differ.
        return a == b;
    }

    /**
     * ==: NULL and UNDEFINED equal each other only; two objects are equal only when the same;
     * otherwise booleans become numbers and objects their text, then two strings are compared as
     * text and anything else as numbers.
     */
    public static boolean isEqual(Value value1, Value value2) {
        Value a = value1 == null ? SpecialValue.UNDEFINED : value1;
        Value b = value2 == null ? SpecialValue.UNDEFINED : value2;
        // Example: NULL == UNDEFINED is true and NULL == 0 is false; a control signal is not
        // nullish, so it goes on.
        if (isNullish(a) || isNullish(b)) {
            return isNullish(a) && isNullish(b);
        }
        if (isObject(a) && isObject(b)) {
            return a == b;
        }
        // Example: true == "1": true becomes 1 and "1" stays text, and the numeric compare gives 1
        // == 1, true.
        a = toPrimitive(a);
        b = toPrimitive(b);
        // After the nullish check only control signals can be special here, and each matches only
        // itself.
        if (a instanceof SpecialValue || b instanceof SpecialValue) {
            return a == b;
        }
        if (a instanceof StringValue && b instanceof StringValue) {
            return isStrictEqual(a, b);
        }
        // Mixed kinds compare as numbers: "" == 0 is true because blank text gives 0, and NaN on
        // either side makes the result false.
        return toDouble(a) == toDouble(b);
    }

    public static double add(Value value1, Value value2) {
        // Numeric addition only, with no string joining: "1" and "2" give 3.0, and UNDEFINED gives
        // NaN.
        return toDouble(value1) + toDouble(value2);
    }

    private static boolean isNullish(Value value) {
        // True for NULL and UNDEFINED only; BREAK and return signals are left out.
        return value instanceof SpecialValue && !((SpecialValue) value).isControlSignal;
    }

    private static boolean isObject(Value value) {
        return value instanceof ListValue || value instanceof MapValue || value instanceof FunctionValue || value instanceof HostValue;
    }

    /**
     * A boolean becomes a NumberValue of 1 or 0.
     */
    private static Value toPrimitive(Value value) {
        if (value instanceof BooleanValue) {
            return new NumberValue(toDouble(value));
        }
        // Objects become their text, so a ListValue compares by its joined text; other values pass
        // through unchanged.
        return isObject(value) ? new StringValue(value.toString()) : value;
    }
}
