// Stand-in for an ads SDK component type passed through ServiceFactory.
package com.google.android.gms.internal.ads;

public class t_2 {
}
