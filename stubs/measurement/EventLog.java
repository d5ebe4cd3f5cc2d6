// Stand-in for the measurement SDK's log; each channel records the messages it is handed.
package measurement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EventLog {
    public final Channel info = new Channel();
    public final Channel warn = new Channel();
    public final Channel error = new Channel();

    public static class Channel {
        public final List<List<Object>> entries = new ArrayList<>();

        public void log(String message, Object value) {
            entries.add(Arrays.asList(message, value));
        }

        public void logPair(String message, Object first, Object second) {
            entries.add(Arrays.asList(message, first, second));
        }
    }
}
