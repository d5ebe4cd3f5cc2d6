/*
 * Script value holding a Function. toString always gives the text "function", whatever function it
 * wraps, and ScriptValues treats it as an object that equals only itself.
 */
package app.tracking;

/**
 * A function as a script value. Resolving it in a scope calls it there with no arguments.
 */
public final class FunctionValue extends Value<Function> {
    public final Function function;

    public FunctionValue(Function function) {
        this.function = function;
    }

    @Override
    public Function getValue() {
        return function;
    }

    @Override
    public String toString() {
        return "function";
    }
}
