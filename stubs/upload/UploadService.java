// Stand-in for the upload SDK's service (not measurement.UploadService); holds the last response.
package upload;

import java.util.List;
import java.util.Map;

public class UploadService {
    public Object[] lastResponse;

    public void handleResponse(String url, int code, Throwable error, byte[] body, Map<String, List<String>> headers) {
        lastResponse = new Object[] {url, code, error, body, headers};
    }
}
