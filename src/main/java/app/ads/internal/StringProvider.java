/*
 * Supplies a value from the stored source according to kind. Only kind 0 produces one, the
 * lower-cased string of the wrapped AdsLogger; kinds 1 and 2 return null from get().
 */
package app.ads.internal;

import com.google.android.gms.common.internal.Preconditions;

import adcore.AdComponent;
import adcore.AdModule;
import adcore.InstanceFactory;

public final class StringProvider implements InstanceFactory {
    public final int kind;
    public final Object source;

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // The wrapped AdsLogger must hold a String target, or the cast inside
                // getLowerCaseValue fails.
                String lower = ((AdsLogger)source).getLowerCaseValue();
                Preconditions.checkNotNull(lower);
                return lower;
        }
        return null;
    }
    public StringProvider(AdsLogger source) { this.kind = 0; this.source = source; }

    public StringProvider(AdModule adModule) {
        this.kind = 1;
        this.source = adModule;
    }

    public StringProvider(AdComponent adComponent) {
        this.kind = 2;
        this.source = adComponent;
    }
}
