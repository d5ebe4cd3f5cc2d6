/*
 * Script builtin that forwards an event to the measurement proxy. The event is named by the first
 * argument, with an optional map of parameters, and stamped with the origin and time of the event
 * that the tag runtime's container currently holds.
 */
package app.tracking;

import android.os.Bundle;
import android.os.RemoteException;
import measurement.MeasurementProxy;
import app.util.TaggedHolder;
import com.google.android.gms.common.internal.Preconditions;

public final class MeasurementCallFunction extends FunctionBase {
    public final MeasurementProxy proxy;
    public final TagRuntime runtime;

    public MeasurementCallFunction(MeasurementProxy measurementProxy, TagRuntime tagRuntime) {
        this.proxy = measurementProxy;
        this.runtime = tagRuntime;
    }

    @Override
    public final Value evaluate(TaggedHolder taggedHolder, Value... values) {
        int length = values.length;
        Preconditions.checkArgument(length == 1 || length == 2);
        Preconditions.checkArgument(values[0] instanceof StringValue);
        Value propertyList = length > 1 ? values[1] : SpecialValue.UNDEFINED;
        Preconditions.checkArgument(propertyList == SpecialValue.UNDEFINED || propertyList instanceof MapValue);
        // The origin and timestamp come from whichever event the container holds at call time.
        TrackingEvent trackingEvent = this.runtime.container.currentEvent;
        String eventName = ((StringValue) values[0]).value;
        Bundle bundle;
        if (propertyList != SpecialValue.UNDEFINED) {
            bundle = ValueUtils.toBundle(((MapValue) propertyList).map);
        } else {
            // An omitted map is sent as a null bundle.
            bundle = null;
        }
        try {
            this.proxy.logEvent(trackingEvent.origin, eventName, bundle, trackingEvent.currentTimeMillis());
        } catch (RemoteException e) {
            // A RemoteException is only logged, so the builtin returns UNDEFINED whether or not
            // the call succeeded.
            Logger.error("Error calling measurement proxy:" + e.getMessage());
        }
        return SpecialValue.UNDEFINED;
    }
}
