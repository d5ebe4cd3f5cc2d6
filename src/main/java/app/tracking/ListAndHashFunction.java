/*
 * Holds four script builtins chosen by the kind fixed at construction: list reversal, inequality,
 * regex search and hashing. Each case checks its arguments with Preconditions and converts values
 * through ScriptValues. The hash case takes optional algorithm and input-format arguments and
 * returns the digest as lowercase hex text.
 */
package app.tracking;

import app.util.TaggedHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Hex;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import script.ScriptValues;

/**
 * Kind 0 reverses a list, kind 1 compares two values for inequality, kind 2 finds the first
 * regex match in a string, any other kind hashes a value.
 */
public final class ListAndHashFunction extends FunctionBase {
    public final int kind;

    public ListAndHashFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Value evaluate(TaggedHolder taggedHolder, Value... values) {
        switch (this.kind) {
            case 0:
                if (values == null) {
                    throw new NullPointerException("null reference");
                }
                Preconditions.checkArgument(values.length == 1);
                Preconditions.checkArgument(values[0] instanceof ListValue);
                // Reverses in place, so the caller's list itself changes, and the same value
                // object is returned.
                Collections.reverse(((ListValue) values[0]).values);
                return values[0];
            case 1:
                Preconditions.checkArgument(values.length == 2);
                // The result is the negation of ScriptValues.isEqual applied to the two arguments.
                return new BooleanValue(!ScriptValues.isEqual(values[1], values[0]));
            case 2: {
                int length = values.length;
                Preconditions.checkArgument(length == 1 || length == 2);
                Preconditions.checkArgument(values[0] instanceof StringValue);
                String text = ((StringValue) values[0]).value;
                // Without a pattern, the empty regex matches at position 0, so the result is 0.
                // The pattern is compiled on every call.
                Matcher matcher = Pattern.compile(length < 2 ? "" : ScriptValues.toStringValue(values[1])).matcher(text);
                if (matcher.find()) {
                    return new NumberValue(matcher.start());
                }
                // No match gives -1.
                return new NumberValue(-1.0d);
            }
            default: {
                int length = values.length;
                Preconditions.checkArgument(length > 0);
                // UNDEFINED input returns UNDEFINED before any hashing.
                if (values[0] == SpecialValue.UNDEFINED) {
                    return SpecialValue.UNDEFINED;
                }
                String input = ScriptValues.toStringValue(values[0]);
                String algorithm;
                // The algorithm defaults to MD5 and the input format to "text" when either is
                // omitted or UNDEFINED.
                if (length <= 1 || values[1] == SpecialValue.UNDEFINED) {
                    algorithm = "MD5";
                } else {
                    algorithm = ScriptValues.toStringValue(values[1]);
                }
                String format;
                if (length <= 2 || values[2] == SpecialValue.UNDEFINED) {
                    format = "text";
                } else {
                    format = ScriptValues.toStringValue(values[2]);
                }
                byte[] bytes;
                if ("text".equals(format)) {
                    // "text" hashes the string's bytes in the default charset, "base16" decodes
                    // the input as hex digits first, and any other format throws.
                    bytes = input.getBytes();
                } else if ("base16".equals(format)) {
                    bytes = Hex.stringToBytes(input);
                } else {
                    throw new RuntimeException("Hash: Unknown input format: " + format);
                }
                try {
                    // An algorithm name that MessageDigest does not know is rethrown as
                    // RuntimeException with the name in the message.
                    MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
                    messageDigest.update(bytes);
                    return new StringValue(Hex.bytesToStringLowercase(messageDigest.digest()));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException("Hash: Unknown algorithm: " + algorithm, e);
                }
            }
        }
    }
}
