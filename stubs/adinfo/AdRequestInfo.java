// Stand-in for the ads SDK's ad request info type.
package adinfo;

public class AdRequestInfo {
}
