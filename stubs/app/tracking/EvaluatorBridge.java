// Stand-in for the SDK's bridge to the custom evaluator; holds its proxy.
package app.tracking;

public class EvaluatorBridge {
    public final EvaluatorProxy proxy;

    public EvaluatorBridge(EvaluatorProxy proxy) {
        this.proxy = proxy;
    }
}
