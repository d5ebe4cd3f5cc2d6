// Stand-in for the install referrer state listener.
package g1;

public interface c_2 {
    void a(int responseCode);
}
