// Stand-in for the obfuscated play-services checks class; each hands on to the real Preconditions.
package com.google.android.gms.common.internal;

public final class e_2 {
    public static void a(boolean expression) {
        Preconditions.checkArgument(expression);
    }

    public static <T> T h(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static <T> T i(T reference, String message) {
        return Preconditions.checkNotNull(reference, message);
    }

    public static void j(boolean expression) {
        Preconditions.checkState(expression);
    }
}
