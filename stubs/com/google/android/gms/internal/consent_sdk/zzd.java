// Stand-in for the consent SDK's entry point: one consent information per process.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

import a3.c_2;

public class zzd {
    private static final zzd instance = new zzd();
    private final c_2 information = new c_2();

    public static zzd zza(Context context) {
        return instance;
    }

    public c_2 zzb() {
        return information;
    }
}
