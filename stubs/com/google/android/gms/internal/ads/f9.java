// Stand-in for the ads SDK's event tracker; holds its tracked entries by key.
package com.google.android.gms.internal.ads;

import android.util.SparseArray;

import ads.TrackEntry;

public class f9 {
    public final SparseArray<TrackEntry> p = new SparseArray<>();
}
