// Stand-in for the container refresh policy: holds its preferences; the delay doubles from min up to max per call.
package app.tracking;

import android.content.SharedPreferences;

public class RefreshPolicy {
    public final SharedPreferences preferences;
    public int calls;

    public RefreshPolicy(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public long nextDelay(long min, long max) {
        return Math.min(max, min << Math.min(calls++, 20));
    }
}
