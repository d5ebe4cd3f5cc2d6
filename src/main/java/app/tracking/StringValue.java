/*
 * Script string. getValue and toString both give the held text unchanged, and
 * ScriptValues.isTruthy treats empty text as false.
 */
package app.tracking;

public final class StringValue extends Value<String> {
    public final String value;

    public StringValue(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
