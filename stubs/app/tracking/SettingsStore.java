// Stand-in for the SDK's settings store; holds the last error record.
package app.tracking;

import java.util.concurrent.atomic.AtomicReference;

public class SettingsStore extends ManagedComponent {
    public final AtomicReference<String> errorRecord = new AtomicReference<>();
}
