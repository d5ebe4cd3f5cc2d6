/*
 * Carries a host object unchanged. toString uses String.valueOf, so a null object prints "null",
 * and ScriptValues compares it only by identity.
 */
package app.tracking;

/**
 * Wraps a host object that has no script type.
 */
public final class HostValue extends Value<Object> {
    public final Object object;

    public HostValue(Object object) {
        this.object = object;
    }

    @Override
    public Object getValue() {
        return object;
    }

    @Override
    public String toString() {
        return String.valueOf(object);
    }
}
