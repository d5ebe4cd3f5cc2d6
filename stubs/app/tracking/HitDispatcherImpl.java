// Stand-in for the tag manager's hit sender: records the hits it is handed, sends nothing.
package app.tracking;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HitDispatcherImpl implements HitDispatcher {
    public final List<String[]> hits = new ArrayList<>();

    public void sendHit(String url, Map<String, String> headers, String uniqueId, String body, Object callback) {
        hits.add(new String[]{url, uniqueId});
    }
}
