// Stand-in for the ads SDK's result callback.
package adcore;

public interface ResultCallback {
    void onResult(CallbackResult result);
}
