// Stand-in for the ads SDK's JSON consumer type.
package ads;

public interface JsonConsumer {
}
