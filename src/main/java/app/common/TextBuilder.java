package app.common;

/**
 * Appends the parts to the given builder and returns its text.
 */
public final class TextBuilder {
    public static String build(StringBuilder sb, String... parts) {
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
