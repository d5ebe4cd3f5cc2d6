// Stand-in for the ads SDK's request configuration type.
package ads;

public class RequestConfig {
}
