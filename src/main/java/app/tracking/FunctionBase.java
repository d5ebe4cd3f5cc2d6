/*
 * Adapter base for builtins. apply is final and forwards straight to evaluate, so subclasses
 * override only evaluate and every call runs the same code.
 */
package app.tracking;

import app.util.TaggedHolder;

/**
 * A builtin whose apply is its evaluate.
 */
public abstract class FunctionBase implements Function {
    public abstract Value evaluate(TaggedHolder holder, Value... values);

    @Override
    public final Value apply(TaggedHolder holder, Value... values) {
        return evaluate(holder, values);
    }
}
