/*
 * Script list backed by an ArrayList. getValue hands out that same list, so callers read and
 * change the storage directly. Every read goes through hasIndex, which treats out-of-range indexes
 * and null slots alike.
 */
package app.tracking;

import java.util.ArrayList;
import java.util.List;

/**
 * A sparse list: a null slot is unset.
 */
public final class ListValue extends Value<List<Value>> {
    public final ArrayList<Value> values;

    public ListValue(ArrayList<Value> values) {
        this.values = values;
    }

    @Override
    public List<Value> getValue() {
        return values;
    }

    /**
     * The element at the index, or UNDEFINED for an unset slot.
     */
    public Value get(int index) {
        // Example: for [a, null], get(1), get(5) and get(-1) all give UNDEFINED.
        return hasIndex(index) ? values.get(index) : SpecialValue.UNDEFINED;
    }

    public boolean hasIndex(int index) {
        return index >= 0 && index < values.size() && values.get(index) != null;
    }

    /**
     * The same test as hasIndex.
     */
    public boolean hasValue(int index) {
        return hasIndex(index);
    }

    /**
     * The elements joined with commas, as the join builtin gives them.
     */
    @Override
    public String toString() {
        return new UrlFunctions(0).evaluate(null, this).toString();
    }
}
