// Stand-in for the install referrer details: the Bundle the referrer service returned.
package q3;

import android.os.Bundle;

public class d_2 {
    public final Bundle n;

    public d_2(Bundle n) {
        this.n = n;
    }
}
