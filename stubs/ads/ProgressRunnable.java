// Stand-in for the ads SDK's progress post; hands the values to the wrapper's listener.
package ads;

import app.room.ipc.Wrapper;

public class ProgressRunnable implements Runnable {
    final Wrapper wrapper;
    final int a, b, c;
    final float value;

    public ProgressRunnable(Wrapper wrapper, int a, int b, int c, float value) {
        this.wrapper = wrapper;
        this.a = a;
        this.b = b;
        this.c = c;
        this.value = value;
    }

    @Override
    public void run() {
        ((ProgressListener) wrapper.second).onProgress(a, b, c, value);
    }
}
