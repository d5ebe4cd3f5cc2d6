// Stand-in for the ads SDK's keyed flags; holds them in a SparseBooleanArray.
package ads;

import android.util.SparseBooleanArray;

public class KeyedFlags {
    public final SparseBooleanArray flags = new SparseBooleanArray();

    public int size() {
        return flags.size();
    }
}
