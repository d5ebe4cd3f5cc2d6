/*
 * Clears script symbols by name: every argument must be a string, and each named symbol is rebound
 * to UNDEFINED through addSymbol on the metadata holder.
 */
package app.tracking;

import com.google.android.gms.common.internal.Preconditions;

import app.util.TaggedHolder;

public final class DeleteFunction implements TagFunction {

    @Override
    public final Value apply(TaggedHolder metadata, Value... values) {
        Preconditions.checkArgument(values != null);
        int arguments = values.length;
        // At least one name is required. Checks run one argument at a time, so a bad later
        // argument fails after the earlier names have already been reset.
        Preconditions.checkArgument(arguments > 0);
        for (int i = 0; i < arguments; i++) {
            Value symbol = values[i];
            Preconditions.checkNotNull(symbol);
            Preconditions.checkArgument(symbol instanceof StringValue);
            StringValue name = (StringValue) symbol;
            metadata.addSymbol(name.value, SpecialValue.UNDEFINED);
        }
        return SpecialValue.UNDEFINED;
    }

}
