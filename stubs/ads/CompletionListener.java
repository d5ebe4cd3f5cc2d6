// Stand-in for the ads SDK's completion callback.
package ads;

public interface CompletionListener {
    void onFinish();
}
