// Stand-in for the Mobile Ads SDK's flag definitions: each flag is its default value.
package o2;

import android.content.Context;

public class bn {
    /** Whether the SDK's initialisation is available. */
    public static final Boolean j3 = Boolean.TRUE;

    public static void a(Context context) {
    }
}
