// Stand-in for the SDK's container logger: an AdsLogger over the container that also takes monitor warnings.
package app.tracking;

import app.ads.internal.AdsLogger;

public class SignalLogger extends AdsLogger {
    public SignalLogger(ContainerContext container) {
        super(container);
    }

    /** Values go into the stored record as they are. */
    public static Object toSafeValue(Object value) {
        return value;
    }

    public void logWarning(String message, Object value) {
        warnValue(message, value);
    }
}
