/*
 * Script built-in that reads a variable by name: the first argument, converted to a string, is
 * looked up in the delegate's variable map.
 */
package app.tracking;

import android.content.Context;

import app.util.TaggedHolder;

import com.google.android.gms.common.internal.Preconditions;

import script.ScriptValues;

public final class MacroFunction extends FunctionBase {
    public final CustomEvaluatorBridge macroStore;

    @Override
    public final Value evaluate(TaggedHolder holder, Value... values) {
        int length = values.length;
        Preconditions.checkArgument(length > 0);
        String key = ScriptValues.toStringValue(values[0]);
        Object value = macroStore.delegate.variables.getAll().get(key);
        // A missing or null variable falls back to the second argument when one is given;
        // otherwise null is wrapped.
        if (value == null && length > 1) {
            value = values[1];
        }
        return ValueUtils.wrap(value);
    }

    public MacroFunction(Context context, CustomEvaluatorBridge macroStore) {
        this.macroStore = macroStore;
    }
}
