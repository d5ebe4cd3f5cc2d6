package app.tracking;

import java.io.UnsupportedEncodingException;

/**
 * Percent-encodes every character not in keep; the same as UrlFunctions.percentEncode.
 */
public final class UrlEncoder {
    public static String encode(String str, String keep) throws UnsupportedEncodingException {
        return UrlFunctions.percentEncode(str, keep);
    }
}
