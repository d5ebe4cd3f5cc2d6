// Stand-in for the ads SDK's event callback type.
package ads;

public interface EventCallback {
}
