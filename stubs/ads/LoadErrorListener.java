// Stand-in for the ads SDK's load-failure callback.
package ads;

import errors.LoadError;

public interface LoadErrorListener {
    void e(LoadError error);
}
