// Stand-in for the ads SDK's dependency provider.
package adcore;

public interface InstanceProvider<T> {
    T get();
}
