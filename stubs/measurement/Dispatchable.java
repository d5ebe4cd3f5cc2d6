// Stand-in for the measurement SDK's upload callback.
package measurement;

import java.util.List;
import java.util.Map;

public interface Dispatchable {
    void onUploadResult(String source, int status, Throwable error, byte[] response, Map<String, List<String>> headers);
}
