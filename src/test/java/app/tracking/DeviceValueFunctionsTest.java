/*
 * Tests the builtins that take no arguments and read constants, the default Locale, Build fields
 * or the clock, plus the ad-tracking check in ValueProvider. The default Locale is global, so it
 * is saved per instance and restored after each test. The ad-tracking test edits the
 * BackgroundPoller behind the provider directly, setting its id info and poll time to choose each
 * case.
 */
package app.tracking;

import static app.tracking.TestValues.*;
import static org.junit.Assert.*;

import android.os.Build;
import org.robolectric.RuntimeEnvironment;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The no-argument builtins and ValueProvider. */
@RunWith(RobolectricTestRunner.class)
public class DeviceValueFunctionsTest {
    private final Locale saved = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    @Test
    public void constantsAndLocaleValues() {
        // Locale lowercases the language, so "en" is expected while the country stays "GB".
        Locale.setDefault(new Locale("EN", "GB"));
        assertSame(SpecialValue.NULL, new NullValueFunction().apply(null));
        assertSame(SpecialValue.UNDEFINED, new UndefinedValueFunction().apply(null));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), new SdkVersionFunction().apply(null).toString());
        assertEquals("GB", new CountryFunction().apply(null).toString());
        assertEquals("en", new LanguageFunction().apply(null).toString());
        // ValueProvider(2) gives the device model and ValueProvider(1) the current time in
        // milliseconds, checked to within a minute.
        assertEquals(Build.MODEL, new ValueProvider(2).apply(null).toString());
        double now = ((NumberValue) new ValueProvider(1).apply(null)).value;
        assertTrue(Math.abs(now - System.currentTimeMillis()) < 60000);
    }

    @Test
    public void everyNoArgumentBuiltinRejectsAnArgument() {
        Function[] all = {new NullValueFunction(), new UndefinedValueFunction(), new SdkVersionFunction(),
                new CountryFunction(), new LanguageFunction(), new ValueProvider(1), new ValueProvider(2)};
        for (Function f : all) {
            // Every one of these must fail on a single extra argument.
            assertThrows(IllegalArgumentException.class, () -> f.apply(null, num(1)));
        }
    }

    @Test
    public void adTrackingAllowedOnlyWithFreshInfoThatDoesNotLimit() {
        ValueProvider provider = new ValueProvider(RuntimeEnvironment.getApplication());
        BackgroundPoller poller = (BackgroundPoller) provider.source;
        // No id info means tracking is not allowed.
        poller.refreshInfo = null;
        assertFalse(((BooleanValue) provider.apply(null)).value);
        poller.refreshInfo = new ids.IdProvider.Info("id", false);
        poller.lastPollTime = System.currentTimeMillis();
        assertTrue(((BooleanValue) provider.apply(null)).value);
        // Info whose limit flag is true forbids tracking.
        poller.refreshInfo = new ids.IdProvider.Info("id", true);
        assertFalse(((BooleanValue) provider.apply(null)).value);
        poller.refreshInfo = new ids.IdProvider.Info("id", false);
        // Moving the poll time back one hour plus 1 ms makes the info stale, so tracking is
        // reported as disallowed and the info is cleared.
        poller.lastPollTime -= 3600001L;
        assertFalse(((BooleanValue) provider.apply(null)).value);
        assertNull(poller.refreshInfo);
    }
}
