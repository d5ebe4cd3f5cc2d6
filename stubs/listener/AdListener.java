// Stand-in for the ads SDK's failure listener.
package listener;

public interface AdListener {
    void onFailure(Throwable th);
}
