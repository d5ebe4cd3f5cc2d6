// Stand-in for the ads SDK's signal dispatcher; holds its executor and the last signals handed to it.
package ads;

import java.util.Map;
import java.util.concurrent.Executor;

public class SignalDispatcher {
    public final Executor executor;
    public volatile Map<?, ?> signals;

    public SignalDispatcher(Executor executor) {
        this.executor = executor;
    }
}
