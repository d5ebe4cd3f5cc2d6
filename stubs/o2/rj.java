// Stand-in for the Mobile Ads SDK's flag reader: a flag reads as its value.
package o2;

public class rj {
    public static final rj d = new rj();
    public final rj c = this;

    public Boolean a(Boolean flag) {
        return flag;
    }
}
