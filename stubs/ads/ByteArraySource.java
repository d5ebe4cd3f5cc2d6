// Stand-in for the ads SDK's byte-array data source; holds the bytes.
package ads;

public class ByteArraySource<T> {
    public final byte[] bytes;

    public ByteArraySource(byte[] bytes) {
        this.bytes = bytes;
    }
}
