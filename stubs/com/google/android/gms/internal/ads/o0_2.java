// Stand-in for the ads SDK's shared JavaScript engine state.
package com.google.android.gms.internal.ads;

import ads.JsEngine;

public class o0_2 {
    public final Object a = new Object();
    public JsEngine f;
    public int g;
}
