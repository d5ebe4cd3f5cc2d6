// Stand-in for the Play services object wrapper: holds the wrapped object.
package m2;

public class b_2 {
    public final Object a;

    public b_2(Object a) {
        this.a = a;
    }
}
