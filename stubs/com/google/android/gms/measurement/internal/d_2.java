// Stand-in for the measurement SDK's service core; hands out its log.
package com.google.android.gms.measurement.internal;

import measurement.EventLog;

public class d_2 {
    private final EventLog log = new EventLog();

    public EventLog c0() {
        return log;
    }
}
