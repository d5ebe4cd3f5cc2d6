// Stand-in for the ads SDK's pending result; holds what it is completed with.
package com.google.android.gms.internal.ads;

public class j1_2 {
    public volatile Object result;

    public void c(Object result) {
        this.result = result;
    }
}
