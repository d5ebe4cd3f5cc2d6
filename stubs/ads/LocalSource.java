// Stand-in for the ads SDK's local signal source type.
package ads;

public class LocalSource {
}
