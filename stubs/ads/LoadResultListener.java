// Stand-in for the ads SDK's JavaScript engine load callback.
package ads;

public interface LoadResultListener {
    void onJsEngineLoaded(Object result);
}
