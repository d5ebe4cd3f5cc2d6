// Stand-in for the analytics hit base type; format gives the fields as sorted key=value text.
package hits;

import java.util.Map;
import java.util.TreeMap;

public abstract class HitData {
    public abstract void mergeInto(HitData other);

    public static String format(Map<String, Object> fields) {
        return new TreeMap<>(fields).toString();
    }
}
