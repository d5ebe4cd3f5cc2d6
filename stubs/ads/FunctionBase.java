// Stand-in for the ads SDK's delegating task factory.
package ads;

public class FunctionBase implements AdTaskFactory {
    public AdTaskFactory delegate;

    @Override
    public AdTask createTask() {
        return delegate == null ? null : delegate.createTask();
    }
}
