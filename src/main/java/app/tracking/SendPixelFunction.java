package app.tracking;

import android.net.Uri;
import app.common.ValueHelper;
import app.util.TaggedHolder;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Map;

public final class SendPixelFunction extends FunctionBase {
    public final HitDispatcher dispatcher;

    public SendPixelFunction(HitDispatcher hitDispatcher) {
        this.dispatcher = hitDispatcher;
    }

    @Override
    public final Value evaluate(TaggedHolder taggedHolder, Value... valueArr) {
        int length = valueArr.length;
        Preconditions.checkArgument(length > 0);
        // Arguments are a URL, an optional list of maps of query parameters, and an optional
        // unique id.
        Preconditions.checkArgument(!(valueArr[0] instanceof SpecialValue));
        Value specialValue = length > 1 ? valueArr[1] : SpecialValue.UNDEFINED;
        Preconditions.checkArgument(specialValue == SpecialValue.UNDEFINED || (specialValue instanceof ListValue));
        Value specialValue2 = length > 2 ? valueArr[2] : SpecialValue.UNDEFINED;
        Preconditions.checkArgument(specialValue2 == SpecialValue.UNDEFINED || !(specialValue2 instanceof SpecialValue));
        Uri.Builder buildUpon = Uri.parse(ValueHelper.stringify(valueArr[0])).buildUpon();
        if (specialValue != SpecialValue.UNDEFINED) {
            for (Value value : ((ListValue) specialValue).values) {
                Preconditions.checkArgument(value instanceof MapValue);
                for (Map.Entry entry : ((MapValue) value).map.entrySet()) {
                    // Each map entry becomes a query parameter with its value resolved and
                    // stringified. Repeated keys are appended, not replaced.
                    buildUpon.appendQueryParameter(((String) entry.getKey()).toString(), ValueHelper.stringify(ValueUtils.resolve(taggedHolder, (Value) entry.getValue())));
                }
            }
        }
        String uri = buildUpon.build().toString();
        String str;
        // Without a unique id the hit is sent with a null id.
        if (specialValue2 == SpecialValue.UNDEFINED) {
            ((HitDispatcherImpl) this.dispatcher).sendHit(uri, null, null, null, null);
            str = "SendPixel: url = " + uri;
        } else {
            String d = ValueHelper.stringify(specialValue2);
            ((HitDispatcherImpl) this.dispatcher).sendHit(uri, null, d, null, null);
            str = "SendPixel: url = " + uri + ", uniqueId = " + d;
        }
        Logger.debug(str);
        // Always returns UNDEFINED.
        return SpecialValue.UNDEFINED;
    }
}
