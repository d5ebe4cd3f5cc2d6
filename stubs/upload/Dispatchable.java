// Stand-in for the upload SDK's completion callback (not measurement.Dispatchable).
package upload;

import java.util.List;
import java.util.Map;

public interface Dispatchable {
    void onComplete(String url, int code, Throwable error, byte[] body, Map<String, List<String>> headers);
}
