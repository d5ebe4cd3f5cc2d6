package app.tracking;

import com.google.android.gms.common.internal.e_2;

import app.util.TaggedHolder;

/**
 * Each named symbol is rebound to undefined rather than removed. It needs at least one name, and
 * every argument must be a string.
 */
public final class DeleteFunction implements TagFunction {

    @Override
    public final Value apply(TaggedHolder metadata, Value... values) {
        e_2.a(values != null);
        int arguments = values.length;
        e_2.a(arguments > 0);
        for (int i = 0; i < arguments; i++) {
            Value symbol = values[i];
            e_2.h(symbol);
            e_2.a(symbol instanceof StringValue);
            StringValue name = (StringValue) symbol;
            metadata.addSymbol(name.value, SpecialValue.UNDEFINED);
        }
        return SpecialValue.UNDEFINED;
    }

}
