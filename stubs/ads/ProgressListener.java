// Stand-in for the ads SDK's progress callback.
package ads;

public interface ProgressListener {
    void onProgress(int a, int b, int c, float value);
}
