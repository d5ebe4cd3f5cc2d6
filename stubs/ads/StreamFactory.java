// Stand-in for the ads SDK's stream factory.
package ads;

public interface StreamFactory {
    DataStream buildStream();
}
