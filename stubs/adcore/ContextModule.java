// Stand-in for the ads SDK's context module; provides the context it holds.
package adcore;

import android.content.Context;

public class ContextModule implements InstanceProvider<Context> {
    final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public Context get() {
        return context;
    }
}
