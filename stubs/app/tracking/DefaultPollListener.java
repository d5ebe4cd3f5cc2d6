// Stand-in for the ad-id poller's default fetch listener: holds its poller.
package app.tracking;

public class DefaultPollListener implements PollListener {
    public final BackgroundPoller poller;

    public DefaultPollListener(BackgroundPoller poller) {
        this.poller = poller;
    }
}
