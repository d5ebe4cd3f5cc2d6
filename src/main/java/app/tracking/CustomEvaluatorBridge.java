package app.tracking;

import android.os.RemoteException;

import java.util.Map;

public final class CustomEvaluatorBridge implements FunctionCaller {
    public final CustomEvaluatorHost delegate;

    /**
     * resId has no effect: both branches store the same delegate.
     */
    public CustomEvaluatorBridge(CustomEvaluatorHost tagManagerCustomEvaluator, int resId) {
        if (resId != 1) {
            this.delegate = tagManagerCustomEvaluator;
            return;
        }
        this.delegate = tagManagerCustomEvaluator;
    }

    @Override
    public Object call(String str, Map<String, Object> map) {
        try {
            return this.delegate.evaluatorProxy.evaluate(str, map);
        } catch (RemoteException e) {
            Log2.error("Error calling customEvaluator proxy:" + e.getMessage());
            return null;
        }
    }
}
