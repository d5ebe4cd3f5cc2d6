// Stand-in for the ads SDK's payload type.
package ads;

public class Payload {
}
