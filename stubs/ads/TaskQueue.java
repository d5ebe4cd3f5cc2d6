// Stand-in for the ads SDK's task queue type.
package ads;

public class TaskQueue {
}
