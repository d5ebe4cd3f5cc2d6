// Stand-in for the analytics hit database: counts stale-hit deletes.
package app.tracking;

public class HitDatabase {
    public int staleDeletes;

    public void deleteStaleHits() {
        staleDeletes++;
    }
}
