// Stand-in for the tag manager service's container-load callback interface.
package app.tracking;

import android.os.IInterface;

public interface LoadCallback extends IInterface {
}
