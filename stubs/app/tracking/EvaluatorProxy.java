// Stand-in for the remote custom evaluator's proxy interface.
package app.tracking;

import android.os.RemoteException;

import java.util.Map;

public interface EvaluatorProxy {
    Object evaluate(String name, Map<String, Object> args) throws RemoteException;
}
