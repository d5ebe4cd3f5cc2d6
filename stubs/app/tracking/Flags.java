// Stand-in for the SDK's flag values; holds the log tag.
package app.tracking;

import java.util.concurrent.atomic.AtomicReference;

public final class Flags {
    public static final AtomicReference<String> logTag = new AtomicReference<>("GoogleTagManager");
}
