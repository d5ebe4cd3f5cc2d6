// Stand-in for the ad-id poller's fetch listener type.
package app.tracking;

public interface PollListener {
}
