// Stand-in for the tag manager service's remote interface.
package app.tracking;

import android.os.Bundle;

public interface TagManagerServiceApi {
    void stop();

    void loadContainer(String str, String str2, String str3, LoadCallback loadCallback);

    void refresh();

    void sendEvent(String str, Bundle bundle, String str2, long j, boolean z);
}
