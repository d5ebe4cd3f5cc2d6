// Stand-in for the ads SDK's dispatch job; hands the wrapper's signals to its dispatcher.
package runnables;

import java.util.Map;

import ads.SignalDispatcher;
import app.room.ipc.Wrapper;

public class DispatchRunnable implements Runnable {
    public final Wrapper wrapper;

    public DispatchRunnable(Wrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        ((SignalDispatcher) wrapper.second).signals = (Map<?, ?>) wrapper.first;
    }
}
