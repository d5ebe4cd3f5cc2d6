// Stand-in for Room's invalidation service binder: a working registry of callbacks by name.
package androidx.room;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

import app.room.ipc.MultiInstanceInvalidationCallback;
import app.room.ipc.MultiInstanceInvalidationServiceStub;

public class MultiInstanceInvalidationService$b extends MultiInstanceInvalidationServiceStub {
    final RemoteCallbackList<MultiInstanceInvalidationCallback> callbacks = new RemoteCallbackList<>();
    final Map<Integer, String> names = new HashMap<>();
    int maxClientId;

    /** Returns the new client's id, or 0 when no name is given. */
    public synchronized int registerCallback(MultiInstanceInvalidationCallback callback, String name) {
        if (name == null) {
            return 0;
        }
        int clientId = ++maxClientId;
        // A callback that fails to register still uses up its id in this stub, unlike Room, which
        // takes maxClientId back down.
        if (!callbacks.register(callback, clientId)) {
            return 0;
        }
        names.put(clientId, name);
        return clientId;
    }

    public synchronized void unregisterCallback(MultiInstanceInvalidationCallback callback, int clientId) {
        callbacks.unregister(callback);
        names.remove(clientId);
    }

    /** Reaches every other callback registered under the sender's name. */
    public synchronized void broadcastInvalidation(int senderId, String[] tables) {
        String name = names.get(senderId);
        if (name == null) {
            return;
        }
        int n = callbacks.beginBroadcast();
        try {
            for (int i = 0; i < n; i++) {
                int clientId = (Integer) callbacks.getBroadcastCookie(i);
                if (clientId != senderId && name.equals(names.get(clientId))) {
                    try {
                        callbacks.getBroadcastItem(i).onInvalidation(tables);
                    } catch (RemoteException ignored) {
                        // The dead callback is dropped by the list.
                    }
                }
            }
        } finally {
            callbacks.finishBroadcast();
        }
    }
}
