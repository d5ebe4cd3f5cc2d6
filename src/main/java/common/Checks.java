package common;

/** Null checks. */
public final class Checks {
    private Checks() {}

    public static <T> T check(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** Rejects a null provided value. */
    public static <T> T requireProvided(T reference) {
        return check(reference);
    }
}
