// Stand-in for the ads SDK's remote signal source type.
package ads;

public class RemoteSource {
}
