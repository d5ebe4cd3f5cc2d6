/*
 * Runs a script loop whose four arguments are a condition, a step, a do-first flag and a body that
 * resolves to a list of statements. When the flag is true, the body runs once before the first
 * condition check. After that, while the condition resolves truthy, the body runs and then the
 * step. BREAK ends the loop with UNDEFINED, any other control signal is returned to the caller,
 * and a normal finish returns UNDEFINED.
 */
package app.tracking;

import com.google.android.gms.common.internal.Preconditions;

import script.ScriptValues;
import app.util.TaggedHolder;

import java.util.ArrayList;

public final class WhileFunction implements TagFunction {

    @Override
    public final Value apply(TaggedHolder metadata, Value... values) {
        Preconditions.checkArgument(values != null);
        Preconditions.checkArgument(values.length == 4);
        // The body is resolved once, before any iteration, and the same statement list is reused
        // on every pass.
        Value value = ValueUtils.resolve(metadata, values[3]);
        Preconditions.checkArgument(value instanceof ListValue);
        ArrayList<Value> loopCode = ((ListValue) value).values;
        Value flag = values[2];
        Preconditions.checkArgument(flag instanceof BooleanValue);
        boolean bodyFirst = ((BooleanValue) flag).value;
        if (bodyFirst) {
            SpecialValue result = ValueUtils.evaluateBlock(metadata, loopCode);
            if (result == SpecialValue.BREAK) {
                return SpecialValue.UNDEFINED;
            }
            if (result.isControlSignal) {
                return result;
            }
        }

        // The condition is re-resolved on every pass, so changes the body makes to symbols affect
        // it.
        while (ScriptValues.isTruthy(ValueUtils.resolve(metadata, values[0]))) {
            SpecialValue result = ValueUtils.evaluateBlock(metadata, loopCode);
            if (result == SpecialValue.BREAK) {
                return SpecialValue.UNDEFINED;
            }
            if (result.isControlSignal) {
                return result;
            }
            // The step runs only after a body pass that ended without a signal, and its value is
            // discarded. It is not run after the do-first pass.
            ValueUtils.resolve(metadata, values[1]);
        }
        return SpecialValue.UNDEFINED;
    }

}
