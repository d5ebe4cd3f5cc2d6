// Stand-in for the SDK's log configuration; holds whether this is the primary process.
package app.tracking;

public class LogConfig {
    public boolean primary;

    public boolean isPrimary() {
        return primary;
    }
}
