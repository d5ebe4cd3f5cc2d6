// Stand-in for the ads SDK's dependency factory.
package adcore;

public interface InstanceFactory extends InstanceProvider<Object> {
    @Override
    Object get();
}
