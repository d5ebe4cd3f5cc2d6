/*
 * Zero-argument built-in returning the shared UNDEFINED value; passing null or any argument throws
 * IllegalArgumentException.
 */
package app.tracking;

import app.util.TaggedHolder;

import com.google.android.gms.common.internal.Preconditions;

public final class UndefinedValueFunction implements Function {
    @Override
    public final Value apply(TaggedHolder holder, Value... values) {
        Preconditions.checkArgument(values != null);
        Preconditions.checkArgument(values.length == 0);
        return SpecialValue.UNDEFINED;
    }
}
