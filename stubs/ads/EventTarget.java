// Stand-in for the ads SDK's event target type.
package ads;

public interface EventTarget {
}
