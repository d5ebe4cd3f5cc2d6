// Stand-in for the SDK's cache store.
package app.tracking;

public class CacheStore extends ManagedComponent {
}
