// Stand-in for the tag manager's hit dispatcher type.
package app.tracking;

public interface HitDispatcher {
}
