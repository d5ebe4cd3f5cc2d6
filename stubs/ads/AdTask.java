// Stand-in for the ads SDK's task type.
package ads;

public interface AdTask {
}
