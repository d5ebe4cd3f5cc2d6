// Stand-in for the ads SDK's task observer; holds its component.
package ads;

import com.google.android.gms.internal.ads.r1_2;

public class TaskObserver {
    public final r1_2 component;

    public TaskObserver(r1_2 component) {
        this.component = component;
    }
}
