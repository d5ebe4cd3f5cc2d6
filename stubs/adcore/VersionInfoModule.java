// Stand-in for the ads SDK's version info module; provides the version it holds.
package adcore;

public class VersionInfoModule implements InstanceProvider<String> {
    final String versionInfo;

    public VersionInfoModule(String versionInfo) {
        this.versionInfo = versionInfo;
    }

    public String getVersionInfo() {
        return versionInfo;
    }

    @Override
    public String get() {
        return versionInfo;
    }
}
