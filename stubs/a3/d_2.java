// Stand-in for the consent SDK's request parameters and their builder.
package a3;

public class d_2 {
    public d_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
