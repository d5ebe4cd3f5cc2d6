// Stand-in for the ads SDK's data stream type.
package ads;

public interface DataStream {
}
