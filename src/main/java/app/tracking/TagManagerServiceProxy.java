/*
 * Client-side binder proxy for the tag manager service. Each method writes its arguments in a
 * fixed order into a parcel from obtainRequest and sends it with a numeric code: 2 for load, 3 for
 * stop, 101 for send event and 102 for refresh.
 */
package app.tracking;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class TagManagerServiceProxy extends ServiceBase implements TagManagerServiceApi {
    public TagManagerServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.tagmanager.internal.ITagManagerService");
    }

    @Override
    public final void stop() {
        sendRequest(3, obtainRequest());
    }

    @Override
    public final void loadContainer(String str, String str2, String str3, LoadCallback loadCallback) {
        Parcel request = obtainRequest();
        request.writeString(str);
        request.writeString(str2);
        request.writeString(str3);
        // The argument order must match the order in which the service reads the parcel.
        ParcelUtil.writeStrongInterface(request, loadCallback);
        sendRequest(2, request);
    }

    @Override
    public final void refresh() {
        sendRequest(102, obtainRequest());
    }

    @Override
    public final void sendEvent(String str, Bundle bundle, String str2, long j, boolean z) {
        Parcel request = obtainRequest();
        request.writeString(str);
        // The parcelable is written through ParcelUtil rather than written directly.
        ParcelUtil.writeParcelable(request, bundle);
        request.writeString(str2);
        request.writeLong(j);
        // The boolean is written as the int 1 or 0.
        request.writeInt(z ? 1 : 0);
        sendRequest(101, request);
    }
}
