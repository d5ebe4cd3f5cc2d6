// Stand-in for the tag manager's custom evaluator: holds its remote proxy and variable store.
package app.tracking;

import android.content.SharedPreferences;

public class CustomEvaluatorHost {
    public final EvaluatorProxy evaluatorProxy;
    public final SharedPreferences variables;

    public CustomEvaluatorHost(EvaluatorProxy evaluatorProxy, SharedPreferences variables) {
        this.evaluatorProxy = evaluatorProxy;
        this.variables = variables;
    }
}
