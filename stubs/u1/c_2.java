// Stand-in for the Mobile Ads SDK's initialisation-complete listener.
package u1;

public interface c_2 {
    void a(b_2 status);
}
