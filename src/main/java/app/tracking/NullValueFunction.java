/*
 * Built-in taking no arguments that returns the shared NULL_VALUE; a null or non-empty argument
 * array throws IllegalArgumentException.
 */
package app.tracking;

import app.util.TaggedHolder;

import com.google.android.gms.common.internal.Preconditions;

public final class NullValueFunction implements Function {
    @Override
    public final Value apply(TaggedHolder holder, Value... values) {
        Preconditions.checkArgument(values != null);
        Preconditions.checkArgument(values.length == 0);
        return SpecialValue.NULL_VALUE;
    }
}
