/*
 * Scope of the expression evaluator. Each builder keeps its own bindings and a link to its parent,
 * and lookup walks outward from it. evaluate passes this builder to the shared evaluator, so
 * functions resolve names in this scope.
 */
package request;

import java.util.HashMap;
import java.util.Map;

import expression.Evaluator;
import expression.Expression;

/** Names bound to expressions, with a parent whose bindings a child sees unless it rebinds them. */
public class RequestBuilder {
    public final Evaluator evaluator;
    public final RequestBuilder parent;
    private final Map<String, Object> bindings = new HashMap<>();

    public RequestBuilder(Evaluator evaluator) {
        this(evaluator, null);
    }

    private RequestBuilder(Evaluator evaluator, RequestBuilder parent) {
        this.evaluator = evaluator;
        this.parent = parent;
    }

    public RequestBuilder createChild() {
        // Children share the evaluator, and bindings made on a child never reach the parent.
        return new RequestBuilder(evaluator, this);
    }

    public void assign(String name, Expression value) {
        // Rebinding a name replaces it in this builder only; the parent's binding stays and other
        // children still see it.
        bindings.put(name, value);
    }

    public void put(String name, eval.Expression value) {
        bindings.put(name, value);
    }

    /** The nearest binding of the name, or null when no builder up the chain binds it. */
    public Object lookup(String name) {
        for (RequestBuilder builder = this; builder != null; builder = builder.parent) {
            // containsKey rather than a null test, so a name bound to null here hides the parent's
            // binding and still gives null.
            if (builder.bindings.containsKey(name)) {
                return builder.bindings.get(name);
            }
        }
        return null;
    }

    public Expression evaluate(Expression expression) {
        return evaluator.evaluate(this, expression);
    }
}
