/*
 * Each command has a fixed id stored in m. The expression Function subclasses pass these constants
 * to their base constructor to register under them.
 */
package com.google.android.gms.internal.measurement;

/**
 * Command ids of the expression evaluator. A FunctionCall names its function by the decimal
 * string of {@link #m}.
 */
public enum b_2 {
    ADD(1),
    CONTAINS(2),
    ENDS_WITH(3),
    EQUALS(4),
    REGEX(5),
    STARTS_WITH(6),
    COALESCE(7);

    public final int m;

    b_2(int m) {
        this.m = m;
    }
}
