// Stand-in for the SDK's clock type; the same clock as app.time.Clock.
package common;

public interface Clock extends app.time.Clock {
}
