// Stand-in for the Mobile Ads SDK's initialisation status.
package u1;

public class b_2 {
    public final boolean a;

    public b_2(boolean ready) {
        this.a = ready;
    }
}
