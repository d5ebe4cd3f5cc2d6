// Stand-in for an ads SDK core type passed through the factories.
package adcore;

public class AdUnitLoader {
}
