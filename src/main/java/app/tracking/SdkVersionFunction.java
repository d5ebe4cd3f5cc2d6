/*
 * Script built-in that takes no arguments and returns the device's API level,
 * Build.VERSION.SDK_INT, as a number; any argument fails the check.
 */
package app.tracking;

import android.os.Build;

import com.google.android.gms.common.internal.Preconditions;

import app.util.TaggedHolder;

public final class SdkVersionFunction implements TagFunction {

    @Override
    public final Value apply(TaggedHolder metadata, Value... values) {
        Preconditions.checkArgument(values != null);
        Preconditions.checkArgument(values.length == 0);
        return new NumberValue(Build.VERSION.SDK_INT);
    }

}
