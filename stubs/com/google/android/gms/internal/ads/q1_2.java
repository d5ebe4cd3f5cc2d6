// Stand-in for the ads SDK's task component (TaskCallback kind); holds its parts.
package com.google.android.gms.internal.ads;

public class q1_2 {
    public Object o, D, E;
}
