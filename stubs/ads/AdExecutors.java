// Stand-in for the ads SDK's shared executors.
package ads;

import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;

public final class AdExecutors {
    public static final Executor background = ForkJoinPool.commonPool();
}
