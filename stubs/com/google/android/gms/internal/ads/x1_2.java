// Stand-in for an ads SDK component type passed through ServiceFactory.
package com.google.android.gms.internal.ads;

public class x1_2 {
}
