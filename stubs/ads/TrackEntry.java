// Stand-in for the ads SDK's tracked entry type.
package ads;

public class TrackEntry {
}
