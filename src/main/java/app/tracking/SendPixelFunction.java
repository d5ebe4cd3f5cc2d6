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
        boolean z = specialValue == SpecialValue.UNDEFINED || (specialValue instanceof ListValue);
        Preconditions.checkArgument(z);
        Value specialValue2 = length > 2 ? valueArr[2] : SpecialValue.UNDEFINED;
        z = specialValue2 == SpecialValue.UNDEFINED || !(specialValue2 instanceof SpecialValue);
        Preconditions.checkArgument(z);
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
        String valueOf;
        // Without a unique id the hit is sent with a null id.
        if (specialValue2 == SpecialValue.UNDEFINED) {
            HitDispatcherImpl dispatcherImpl = (HitDispatcherImpl) this.dispatcher;
            dispatcherImpl.sendHit(uri, null, null, null, null);
            valueOf = String.valueOf(uri);
            str = valueOf.length() != 0 ? "SendPixel: url = ".concat(valueOf) : new String("SendPixel: url = ");
        } else {
            String d = ValueHelper.stringify(specialValue2);
            HitDispatcherImpl dispatcherImpl2 = (HitDispatcherImpl) this.dispatcher;
            dispatcherImpl2.sendHit(uri, null, d, null, null);
            int length2 = String.valueOf(uri).length();
            int length3 = String.valueOf(d).length();
            // 30 is the length of the two fixed labels, 17 + 13.
            str = new StringBuilder((length2 + 30) + length3).append("SendPixel: url = ").append(uri).append(", uniqueId = ").append(d).toString();
        }
        Logger.debug(str);
        // Always returns UNDEFINED.
        return SpecialValue.UNDEFINED;
    }
}
