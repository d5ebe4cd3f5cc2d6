// Stand-in for the ads SDK's task component (TaskObserver kind); holds its parts.
package com.google.android.gms.internal.ads;

public class r1_2 {
    public Object o, B, C;
}
