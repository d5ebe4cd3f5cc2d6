// Stand-in for the ads SDK's service registry; gives the clock.
package core;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

public final class Services {
    public static final Services instance = new Services();
    public final Clock clock = DefaultClock.getInstance();
}
