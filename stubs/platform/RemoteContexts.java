// Stand-in for Play services' remote context lookup; hands back the context it is given.
package platform;

import android.content.Context;

public final class RemoteContexts {
    public static Context getRemoteContext(Context context) {
        return context;
    }
}
