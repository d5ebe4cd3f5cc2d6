// Stand-in for the ads SDK's event target type.
package ads;

import android.util.SparseArray;

public interface EventTarget {
    void onEvents(EventCallback callback, SparseArray<TrackEntry> entries);
}
