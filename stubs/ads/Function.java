// Stand-in for the ads SDK's context-bound task (not app.tracking.Function); holds its parts.
package ads;

import android.content.Context;

public class Function implements AdTask {
    public final Context context;
    public final AdTask task;

    public Function(Context context, AdTask task) {
        this.context = context;
        this.task = task;
    }
}
