// Stand-in for the ads SDK's sized data stream; holds its source, size and inner stream.
package ads;

public class SizedStream implements DataStream {
    public final ByteArraySource<?> source;
    public final int size;
    public final DataStream inner;

    public SizedStream(ByteArraySource<?> source, int size, DataStream inner) {
        this.source = source;
        this.size = size;
        this.inner = inner;
    }
}
