// Stand-in for the ads SDK's feature flags; holds each flag's value.
package ads;

import java.util.concurrent.atomic.AtomicReference;

public final class AdFlags {
    public static final AtomicReference<Boolean> signalTiming = new AtomicReference<>(false);
}
