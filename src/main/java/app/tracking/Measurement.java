/*
 * Holds one timed measurement. Start and end times are fixed at construction, while properties,
 * action, category and value stay null until assigned.
 */
package app.tracking;

import java.util.Map;

public final class Measurement {

    public final long startTime;
    public final long endTime;

    public Map<String, String> properties;
    public String action;
    public String category;
    public String value;

    public Measurement(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

}
