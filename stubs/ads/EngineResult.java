// Stand-in for the ads SDK's JavaScript engine load result.
package ads;

public class EngineResult {
}
