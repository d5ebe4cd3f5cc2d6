/*
 * Script object over a string-keyed map that getValue hands out as is. toString always gives
 * "[object Object]", the text ScriptValues uses when it compares the map with a non-object.
 */
package app.tracking;

import java.util.Map;

public final class MapValue extends Value<Map<String, Value>> {
    public final Map<String, Value> map;

    public MapValue(Map<String, Value> map) {
        this.map = map;
    }

    @Override
    public Map<String, Value> getValue() {
        return map;
    }

    @Override
    public String toString() {
        return "[object Object]";
    }
}
