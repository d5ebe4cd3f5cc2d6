/*
 * Checks StringProvider, whose get() result depends on the object it was built with. An AdsLogger
 * source yields that logger's lower-cased held value. AdModule and AdComponent sources yield null.
 */
package app.ads.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import adcore.AdComponent;
import adcore.AdModule;

public class StringProviderTest {
    @Test
    public void kind0ProvidesTheLowerCasedValue() {
        // "BANNER" comes back lower-cased through AdsLogger.getLowerCaseValue.
        assertEquals("banner", new StringProvider(new AdsLogger(new ValueHolder("BANNER"))).get());
    }

    @Test
    public void kind0RejectsAMissingValue() {
        // A null held value makes get() throw a NullPointerException instead of returning null.
        assertThrows(NullPointerException.class, () -> new StringProvider(new AdsLogger(new ValueHolder(null))).get());
    }

    @Test
    public void kinds1And2ProvideNothing() {
        assertNull(new StringProvider(new AdModule(null)).get());
        assertNull(new StringProvider(new AdComponent()).get());
    }
}
