/*
 * Built-in taking no arguments that returns the default locale's language in lower case, or an
 * empty string when the locale or its language is null; any argument throws.
 */
package app.tracking;

import app.util.TaggedHolder;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Locale;

public final class LanguageFunction implements Function {
    @Override
    public final Value apply(TaggedHolder holder, Value... values) {
        Preconditions.checkArgument(values != null);
        Preconditions.checkArgument(values.length == 0);
        Locale locale = Locale.getDefault();
        if (locale == null) {
            return new StringValue("");
        }
        String language = locale.getLanguage();
        if (language == null) {
            return new StringValue("");
        }
        return new StringValue(language.toLowerCase());
    }
}
