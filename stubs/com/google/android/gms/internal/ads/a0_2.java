// Stand-in for the Mobile Ads SDK's settings manager (not rebuilt): keeps the start state and its listeners.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.ArrayList;

import o2.ai;
import o2.xa0;
import u1.b_2;
import u1.c_2;

public class a0_2 {
    private static a0_2 instance;

    public final ArrayList<c_2> a = new ArrayList<>();
    public final Object b = new Object();
    public ai c;
    public boolean d_4;
    public boolean e;
    public xa0 g;

    public static synchronized a0_2 a() {
        if (instance == null) {
            instance = new a0_2();
        }
        return instance;
    }

    /** The SDK's version string. */
    public String b() {
        return "23.0.1";
    }

    public b_2 c() {
        return new b_2(e);
    }

    public void d(Context context) {
        if (c == null) {
            c = new ai();
        }
    }
}
