/*
 * The fields start at the unset markers, so a reader can tell a missing setting from one that was
 * given.
 */
package app.tracking;

/** Analytics settings read from the XML configuration; -1 and null mean "not set". */
public class Settings {
    public int dryRun = -1;
    public int dispatchPeriod = -1;
    public String appName;
    public String appVersion;
    public String logLevel;
}
