/*
 * Immutable literal. value may be null, which CoalesceFunction treats as missing.
 */
package expression;

/** A literal holding {@link #value}; {@link FunctionCall} extends it for calls. */
public class Expression {
    public final Object value;

    public Expression(Object value) {
        this.value = value;
    }
}
