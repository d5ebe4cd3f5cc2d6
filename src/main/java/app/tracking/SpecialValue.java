/*
 * Special values are compared by identity. The constants are singletons and are tested with ==,
 * while each returning call makes a new signal.
 */
package app.tracking;

/**
 * The script's special values. UNDEFINED and NULL are plain values; BREAK and a return
 * signal (which carries the returned value) are control signals.
 */
public final class SpecialValue extends Value<Value<?>> {
    public static final SpecialValue UNDEFINED = new SpecialValue("undefined", false, null);
    public static final SpecialValue NULL = new SpecialValue("null", false, null);
    /**
     * An alias for NULL; it is the same object.
     */
    public static final SpecialValue NULL_VALUE = NULL;
    public static final SpecialValue BREAK = new SpecialValue("break", true, null);

    public final String name;
    public final boolean isControlSignal;
    public final Value<?> value;

    /**
     * The constructor is private, so only the constants and returning can make instances.
     */
    private SpecialValue(String name, boolean isControlSignal, Value<?> value) {
        this.name = name;
        this.isControlSignal = isControlSignal;
        this.value = value;
    }

    /**
     * The signal a statement gives to return the value from the running statement list.
     */
    public static SpecialValue returning(Value<?> value) {
        return new SpecialValue("return", true, value);
    }

    /**
     * Only a return signal carries a value; the constants give null.
     */
    @Override
    public Value<?> getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name;
    }
}
