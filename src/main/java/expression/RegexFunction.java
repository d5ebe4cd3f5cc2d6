/*
 * Registered as REGEX.
 */
package expression;

import com.google.android.gms.internal.measurement.b_2;

import java.util.List;
import java.util.regex.Pattern;

import request.RequestBuilder;

/** Whether the regular expression in the second argument is found in the first. */
public class RegexFunction extends Function {
    public RegexFunction() {
        super(b_2.REGEX);
    }

    @Override
    public Expression call(String name, RequestBuilder builder, List<Expression> arguments) {
        // find searches anywhere in the text, so "abc", "b" gives true. The pattern is compiled on
        // every call, and bad syntax throws PatternSyntaxException.
        return test(builder, arguments, (value, pattern) -> Pattern.compile(pattern).matcher(value).find());
    }
}
