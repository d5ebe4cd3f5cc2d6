// Stand-in for the tag manager service: holds its context and enabled state, counts dispatches.
package app.tracking;

import android.content.Context;

public class TagManagerService {
    public static final Object dispatchToken = new Object();
    public final Context context;
    public boolean enabled;
    public Object current;
    public int dispatches;

    public TagManagerService(Context context) {
        this.context = context;
    }

    public void update(boolean enabled, Object current) {
        this.enabled = enabled;
        this.current = current;
    }

    public void dispatch() {
        dispatches++;
    }
}
