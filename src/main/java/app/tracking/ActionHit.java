/*
 * Hit record that merges by casting the other hit to ActionHit, and prints network, action and
 * target keys, all mapped to null, through HitData.format.
 */
package app.tracking;

import android.text.TextUtils;

import java.util.HashMap;

public final class ActionHit extends hits.HitData {
    public ActionHit() {
    }

    @Override
    public final void mergeInto(hits.HitData other) {
        // Throws ClassCastException for any other HitData subtype.
        ActionHit hit = (ActionHit) other;
        TextUtils.isEmpty(null);
        TextUtils.isEmpty(null);
        TextUtils.isEmpty(null);
    }

    @Override
    public final String toString() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("network", null);
        hashMap.put("action", null);
        hashMap.put("target", null);
        return hits.HitData.format(hashMap);
    }
}
