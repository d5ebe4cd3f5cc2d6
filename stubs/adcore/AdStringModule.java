// Stand-in for the ads SDK's ad string module; provides the string it holds.
package adcore;

public class AdStringModule implements InstanceProvider<String> {
    final String value;

    public AdStringModule(String value) {
        this.value = value;
    }

    @Override
    public String get() {
        return value;
    }
}
