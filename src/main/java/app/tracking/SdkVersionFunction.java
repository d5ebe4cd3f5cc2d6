package app.tracking;

import android.os.Build;

import com.google.android.gms.common.internal.e_2;

import app.util.TaggedHolder;

/**
 * Takes no arguments and returns the device API level as a number.
 */
public final class SdkVersionFunction implements TagFunction {

    @Override
    public final Value apply(TaggedHolder metadata, Value... values) {
        Value value;
        e_2.a(values != null);
        e_2.a(values.length == 0);
        value = new NumberValue(Build.VERSION.SDK_INT);
        return value;
    }

}
