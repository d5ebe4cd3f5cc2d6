// Stand-in for the measurement SDK's cursor type; only held.
package measurement;

public class Cursor {
}
