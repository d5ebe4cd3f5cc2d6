// Stand-in for the Mobile Ads SDK's ad request and its builder: holds the network extras.
package n1;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class d_2 {
    public final Map<Class<?>, Bundle> a;

    public d_2(a_2 builder) {
        this.a = builder.a;
    }

    public static class a_2 {
        public final Map<Class<?>, Bundle> a = new HashMap<>();

        public a_2 a(Class<?> adapter, Bundle extras) {
            a.put(adapter, extras);
            return this;
        }
    }
}
