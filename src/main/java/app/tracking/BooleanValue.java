/*
 * Script boolean. toString gives "true" or "false", and ScriptValues.toStringValue returns that
 * text for it.
 */
package app.tracking;

public final class BooleanValue extends Value<Boolean> {
    public final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }

    @Override
    public Boolean getValue() {
        return value;
    }

    @Override
    public String toString() {
        return Boolean.toString(value);
    }
}
