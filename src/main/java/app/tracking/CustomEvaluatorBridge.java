/*
 * Forwards a named call with its argument map to the delegate's evaluator proxy and returns that
 * result.
 */
package app.tracking;

import android.os.RemoteException;

import java.util.Map;

public final class CustomEvaluatorBridge implements FunctionCaller {
    public final CustomEvaluatorHost delegate;

    /**
     * type has no effect: both branches store the same delegate.
     */
    public CustomEvaluatorBridge(CustomEvaluatorHost tagManagerCustomEvaluator, int type) {
        if (type != 1) {
            this.delegate = tagManagerCustomEvaluator;
            return;
        }
        this.delegate = tagManagerCustomEvaluator;
    }

    @Override
    public Object call(String name, Map<String, Object> map) {
        try {
            return this.delegate.evaluatorProxy.evaluate(name, map);
        } catch (RemoteException e) {
            Logger.error("Error calling customEvaluator proxy:" + e.getMessage());
            return null;
        }
    }
}
