// Stand-in for the ads SDK's remote event type.
package com.google.android.gms.internal.ads;

public class h0_2 {
}
