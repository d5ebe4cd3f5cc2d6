// Stand-in for the ads SDK's task callback; holds its component.
package ads;

import com.google.android.gms.internal.ads.q1_2;

public class TaskCallback {
    public final q1_2 component;

    public TaskCallback(q1_2 component) {
        this.component = component;
    }
}
