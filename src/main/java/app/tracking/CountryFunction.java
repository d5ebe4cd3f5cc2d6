/*
 * Built-in taking no arguments that returns the default locale's country code as a StringValue; a
 * null or non-empty argument array throws.
 */
package app.tracking;

import app.util.TaggedHolder;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Locale;

public final class CountryFunction implements Function {
    @Override
    public final Value apply(TaggedHolder holder, Value... values) {
        Preconditions.checkArgument(values != null);
        Preconditions.checkArgument(values.length == 0);
        return new StringValue(Locale.getDefault().getCountry());
    }
}
