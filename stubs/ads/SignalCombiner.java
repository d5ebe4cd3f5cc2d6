// Stand-in for the ads SDK's signal combiner; gathers the values of the finished futures.
package ads;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SignalCombiner implements Callable<Object> {
    public final List<AdFuture> futures;
    public final Object arg;

    public SignalCombiner(List<AdFuture> futures, Object arg) {
        this.futures = futures;
        this.arg = arg;
    }

    @Override
    public Object call() {
        List<Object> values = new ArrayList<>();
        for (AdFuture future : futures) {
            values.add(future.future.join());
        }
        return values;
    }
}
