// Stand-in for the ads SDK's future; completes once and runs its listeners on their executors.
package ads;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class AdFuture {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public void addListener(Runnable listener, Executor executor) {
        future.whenCompleteAsync((value, error) -> listener.run(), executor);
    }
}
