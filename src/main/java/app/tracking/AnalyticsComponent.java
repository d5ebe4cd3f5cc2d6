/*
 * Base for analytics parts. It keeps its owner and reads the platform context and config from it
 * on every call rather than holding copies. Subclasses supply loadAppConfig.
 */
package app.tracking;

import app.platform.PlatformContext;

/**
 * A part of the analytics service that reaches the shared platform context and config through
 * its owner.
 */
public abstract class AnalyticsComponent {
    public final TagManagerInstance owner;

    public AnalyticsComponent(TagManagerInstance owner) {
        this.owner = owner;
    }

    public PlatformContext getPlatformContext() {
        return owner.platform;
    }

    public AnalyticsConfig getConfig() {
        return owner.config;
    }

    public abstract void loadAppConfig();
}
