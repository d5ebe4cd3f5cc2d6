// Stand-in for the ads SDK's index check helper.
package com.google.android.gms.internal.ads;

public final class c_2 {
    /** Throws when index is not within [0, size). */
    public static int c(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " out of [0, " + size + ")");
        }
        return index;
    }
}
