/*
 * Script builtin that builds a URL from a base address and optional query parameters and hands it
 * to the hit dispatcher, with an optional unique id, then logs what it sent at debug level.
 */
package app.tracking;

import android.net.Uri;
import app.util.TaggedHolder;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Map;

import script.ScriptValues;

public final class SendPixelFunction extends FunctionBase {
    public final HitDispatcher dispatcher;

    public SendPixelFunction(HitDispatcher hitDispatcher) {
        this.dispatcher = hitDispatcher;
    }

    @Override
    public final Value evaluate(TaggedHolder taggedHolder, Value... values) {
        int length = values.length;
        Preconditions.checkArgument(length > 0);
        // The base URL may be any non-special value and is converted to a string before parsing.
        Preconditions.checkArgument(!(values[0] instanceof SpecialValue));
        Value queryParams = length > 1 ? values[1] : SpecialValue.UNDEFINED;
        // The query parameters are a list of maps. Each map's entries are resolved against the
        // holder, turned into strings and appended. appendQueryParameter adds rather than
        // replaces, so a key repeated across maps appears more than once.
        Preconditions.checkArgument(queryParams == SpecialValue.UNDEFINED || (queryParams instanceof ListValue));
        Value uniqueIdValue = length > 2 ? values[2] : SpecialValue.UNDEFINED;
        // The unique id, when given, must not be a special value.
        Preconditions.checkArgument(uniqueIdValue == SpecialValue.UNDEFINED || !(uniqueIdValue instanceof SpecialValue));
        Uri.Builder uriBuilder = Uri.parse(ScriptValues.toStringValue(values[0])).buildUpon();
        if (queryParams != SpecialValue.UNDEFINED) {
            for (Value value : ((ListValue) queryParams).values) {
                Preconditions.checkArgument(value instanceof MapValue);
                for (Map.Entry entry : ((MapValue) value).map.entrySet()) {
                    uriBuilder.appendQueryParameter(((String) entry.getKey()).toString(), ScriptValues.toStringValue(ValueUtils.resolve(taggedHolder, (Value) entry.getValue())));
                }
            }
        }
        String uri = uriBuilder.build().toString();
        String message;
        // Only the URL, and optionally the unique id, are passed. The dispatcher is cast to
        // HitDispatcherImpl, so any other HitDispatcher type throws ClassCastException here.
        if (uniqueIdValue == SpecialValue.UNDEFINED) {
            ((HitDispatcherImpl) this.dispatcher).sendHit(uri, null, null, null, null);
            message = "SendPixel: url = " + uri;
        } else {
            String uniqueId = ScriptValues.toStringValue(uniqueIdValue);
            ((HitDispatcherImpl) this.dispatcher).sendHit(uri, null, uniqueId, null, null);
            message = "SendPixel: url = " + uri + ", uniqueId = " + uniqueId;
        }
        Logger.debug(message);
        return SpecialValue.UNDEFINED;
    }
}
