// Stand-in for the ads SDK's task factory.
package ads;

public interface AdTaskFactory {
    AdTask createTask();
}
