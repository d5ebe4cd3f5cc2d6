// Stand-in for the Mobile Ads SDK's full-screen content callback: a() dismissed, b() failed to show, c() shown.
package n1;

public abstract class i_2 {
    public void a() {
    }

    public void b(a_2 error) {
    }

    public void c() {
    }
}
