/*
 * Callback that gets the origin, name, parameters and timestamp, one call for each event.
 */
package app.util;

import android.os.Bundle;

/** Receives measurement events as they are logged. */
public interface ServiceBase {
    void onEvent(String origin, String name, Bundle params, long timestamp);
}
