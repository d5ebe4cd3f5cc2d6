package app.tracking;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class Value<T> {
    /**
     * Stays null until the first setProperty call.
     */
    public Map<String, Value<?>> properties;

    public abstract T getValue();

    @Override
    public abstract String toString();

    /**
     * Throws for every type that does not provide native methods.
     */
    public Function getMethod(String methodName) {
        String message = "Attempting to access Native Method " + methodName + " on unsupported type.";
        throw new IllegalStateException(message);
    }

    /**
     * Iterates over the names of the set properties.
     */
    public final Iterator<Value<?>> keyIterator() {
        return this.properties == null ? new EmptyIterator() : new KeyIterator(this.properties.keySet().iterator());
    }

    public Iterator<Value<?>> emptyIterator() {
        return new EmptyIterator();
    }

    /**
     * The base type never reports a name as undefined.
     */
    public boolean isUndefined(String name) {
        return false;
    }

    public final boolean hasProperty(String name) {
        return this.properties != null && this.properties.containsKey(name);
    }

    public final void setProperty(String name, Value<?> value) {
        if (this.properties == null) {
            this.properties = new HashMap();
        }
        this.properties.put(name, value);
    }

    /**
     * Returns the named property, or SpecialValue.UNDEFINED when no properties are set.
     */
    public Value<?> getProperty(String name) {
        // Once any property is set, a missing name gives null from the map, not UNDEFINED.
        return this.properties != null ? this.properties.get(name) : SpecialValue.UNDEFINED;
    }
}
