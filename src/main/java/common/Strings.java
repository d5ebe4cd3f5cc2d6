package common;

public final class Strings {
    private Strings() {}

    /** Appends the number to the prefix in a builder sized by the hint. */
    public static String concat(int capacity, String prefix, int value) {
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }
}
