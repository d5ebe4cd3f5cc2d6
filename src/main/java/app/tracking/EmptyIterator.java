/*
 * Iterator over no values: hasNext is always false, and next always throws NoSuchElementException
 * as the Iterator contract asks.
 */
package app.tracking;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class EmptyIterator implements Iterator<Value<?>> {
    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Value<?> next() {
        throw new NoSuchElementException();
    }
}
