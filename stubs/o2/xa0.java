// Stand-in for the Mobile Ads SDK's runtime holder (not rebuilt): remembers the context it is started with.
package o2;

import android.content.Context;

public class xa0 {
    public static xa0 o;

    public Object owner;
    public Context context;

    public xa0(int version) {
        this.owner = version;
    }

    public xa0(Object owner) {
        this.owner = owner;
    }

    public void g(Context context, String appId) {
        this.context = context;
    }
}
