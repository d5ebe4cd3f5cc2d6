// Stand-in for the ad-id polling loop; without the ad-id service it polls nothing and ends.
package internal;

import app.tracking.BackgroundPoller;

public class PollingTask implements Runnable {
    public final BackgroundPoller poller;

    public PollingTask(BackgroundPoller poller) {
        this.poller = poller;
    }

    @Override
    public void run() {
    }
}
