// Stand-in for the ads SDK's ad settings type.
package adinfo;

public class AdSettings {
}
