/*
 * Holds the name and version overrides. checkInitialized hands the check to ContainerContext and
 * is meant to run before the fields are read.
 */
package app.tracking;

/**
 * App name and version overrides; read only once the owner has marked them initialized.
 */
public final class AnalyticsConfig extends ManagedComponent {
    public String appName;
    public String appVersion;

    public void checkInitialized() {
        ContainerContext.checkInitialized(this);
    }
}
