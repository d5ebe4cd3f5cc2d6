/*
 * Adapts a string iterator to script values, making a new StringValue for each key on each next
 * call. remove is not overridden, so it throws UnsupportedOperationException.
 */
package app.tracking;

import java.util.Iterator;

/**
 * Gives each property name as a StringValue.
 */
public final class KeyIterator implements Iterator<Value<?>> {
    public final Iterator<String> keys;

    public KeyIterator(Iterator<String> keys) {
        this.keys = keys;
    }

    @Override
    public boolean hasNext() {
        return keys.hasNext();
    }

    @Override
    public Value<?> next() {
        return new StringValue(keys.next());
    }
}
