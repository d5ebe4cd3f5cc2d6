// Stand-in for the measurement SDK's dynamite service; holds its core, which may be null.
package com.google.android.gms.measurement.internal;

public class AppMeasurementDynamiteService {
    public d_2 m;
}
