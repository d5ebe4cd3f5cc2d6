/*
 * Checks AdsLogger, which takes many kinds of constructor argument and acts on whichever it was
 * given. Given a ContainerContext, warning-level and higher messages go both to the
 * "GoogleTagManager" log and to the container's error record. Other overloads read Play Services
 * ad flags, lower-case a held value, call an evaluator proxy, or pass a call on to a service, work
 * queue, pending result, release callback or upload service. The shared setup marks the log config
 * primary and the settings initialized, so records are stored unless a test changes that.
 */
package app.ads.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.RemoteException;
import android.util.Log;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.internal.ads.j1_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import adcore.CallbackResult;
import app.tracking.BuildInfo;
import app.tracking.ContainerContext;
import app.tracking.EvaluatorBridge;
import app.tracking.LogConfig;
import app.tracking.SettingsStore;
import app.tracking.SignalLogger;
import app.tracking.TagManagerService;
import upload.UploadService;
import worker.WorkQueue;

@RunWith(RobolectricTestRunner.class)
public class AdsLoggerTest {
    /**
     * Robolectric's application context, shared by the flag and service tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private ContainerContext container;
    private AdsLogger logger;

    @Before
    public void setUp() {
        // The logger reads the log config, the settings store and the SignalLogger from this
        // container, so all three are set before the AdsLogger is built.
        container = new ContainerContext(context);
        container.logConfig = new LogConfig();
        container.logConfig.primary = true;
        container.settings = new SettingsStore();
        container.settings.initialized = true;
        container.logger = new SignalLogger(container);
        logger = new AdsLogger(container);
        // The stored record embeds this version, which is why the expected records contain "1.2".
        BuildInfo.version = "1.2";
    }

    @Test
    public void getBooleanFlagReadsTheAdsFlagsPreferences() {
        // No Play Services package is installed yet, so the flag reads as false.
        assertFalse(new AdsLogger(context).getBooleanFlag("on"));
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        playServices.applicationInfo = new ApplicationInfo();
        playServices.applicationInfo.packageName = playServices.packageName;
        // Gives the fake Play Services package a data directory so that its remote context can
        // open shared preferences.
        playServices.applicationInfo.dataDir = context.getDir("gms", 0).getPath();
        shadowOf(context.getPackageManager()).installPackage(playServices);
        // commit writes synchronously, so the flag is already stored when the next AdsLogger reads
        // it.
        GooglePlayServicesUtilLight.getRemoteContext(context).getSharedPreferences("google_ads_flags", 0).edit().putBoolean("on", true).commit();
        AdsLogger flags = new AdsLogger(context);

        assertTrue(flags.getBooleanFlag("on"));
        assertFalse(flags.getBooleanFlag("absent"));
    }

    @Test
    public void getLowerCaseValueIgnoresTheDeviceLocale() {
        Locale saved = Locale.getDefault();
        // Under Turkish rules, upper-case "I" lower-cases to a dotless i, so "TITLE" becomes
        // "title" only if the lower-casing ignores the default locale.
        Locale.setDefault(new Locale("tr"));
        try {
            assertEquals("title", new AdsLogger(new ValueHolder("TITLE")).getLowerCaseValue());
        } finally {
            // Restores the locale so the Turkish default does not leak into later tests.
            Locale.setDefault(saved);
        }
    }

    @Test
    public void warningIsLoggedAndStoredAsRecord() {
        logger.warnValue("boom", 7);

        // The record is a prefix, the build version and a colon, followed by the same "message:
        // value" text that is logged.
        assertEquals("3WC1.2:boom: 7", container.settings.errorRecord.get());
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("GoogleTagManager").get(0);
        assertEquals(Log.WARN, item.type);
        assertEquals("boom: 7", item.msg);
    }

    @Test
    public void belowWarningNothingIsStored() {
        // Makes debug and verbose output loggable under the tag so that ShadowLog captures the
        // debug line.
        ShadowLog.setLoggable("GoogleTagManager", Log.VERBOSE);
        logger.debugValues("quiet", "a", "b");
        // A null verbose message is accepted, unlike warn(null) below.
        logger.verbose(null);

        assertNull(container.settings.errorRecord.get());
        assertEquals("quiet: a, b", ShadowLog.getLogsForTag("GoogleTagManager").get(0).msg);
    }

    @Test
    public void errorRecordMarksSecondaryProcessAndIsCapped() {
        container.logConfig.primary = false;
        // A 2000-character message comes back as exactly 1024 characters, so the stored record is
        // truncated to that length, and its prefix differs from the primary-process one.
        logger.error(String.join("", Collections.nCopies(2000, "x")));

        String record = container.settings.errorRecord.get();
        assertEquals(1024, record.length());
        assertTrue(record.startsWith("3Ec1.2:xx"));
    }

    @Test
    public void recordIsDroppedWhileSettingsAreNotInitialized() {
        container.settings.initialized = false;
        // With settings not initialized, the warning is still not stored.
        logger.warn("early");

        assertNull(container.settings.errorRecord.get());
    }

    @Test
    public void nullWarningIsRejected() {
        assertThrows(NullPointerException.class, () -> logger.warn(null));
    }

    @Test
    public void formatMessageSkipsEmptyPartsAndTheirSeparators() {
        // Null and empty parts are dropped together with their separators. A null message leaves
        // no "msg: " lead, and non-string parts such as Boolean are rendered as text.
        assertEquals("msg: a, c", AdsLogger.formatMessage("msg", "a", null, "c"));
        assertEquals("msg: c", AdsLogger.formatMessage("msg", null, "", "c"));
        assertEquals("b, true", AdsLogger.formatMessage(null, null, "b", Boolean.TRUE));
    }

    @Test
    public void callHandsTheEvaluationToTheProxyAndReturnsNull() {
        List<Object> seen = new ArrayList<>();
        Map<String, Object> args = new HashMap<>();
        // The proxy records the name and the argument map it receives and returns a non-null
        // value, which call still turns into null.
        AdsLogger ok = new AdsLogger(new EvaluatorBridge((name, a) -> {
            seen.add(name);
            seen.add(a);
            return "result";
        }));
        // A RemoteException from the proxy is swallowed rather than rethrown.
        AdsLogger failing = new AdsLogger(new EvaluatorBridge((name, a) -> {
            throw new RemoteException("gone");
        }));

        assertNull(ok.call("macro", args));
        assertEquals(List.of("macro", args), seen);
        assertNull(failing.call("macro", args));
    }

    @Test
    public void handOnsReachTheirTargets() {
        TagManagerService service = new TagManagerService(context);
        service.current = "state";
        new AdsLogger(service).setEnabled(true);
        assertTrue(service.enabled);
        assertEquals("state", service.current);

        // The inline executor runs queued work immediately, so enabled is set before the
        // assertion.
        WorkQueue queue = new WorkQueue(Runnable::run);
        new AdsLogger(queue).setEnabled(true);
        assertTrue(queue.enabled);

        // The pending result receives the exact CallbackResult instance.
        j1_2 pending = new j1_2();
        CallbackResult result = new CallbackResult();
        new AdsLogger(pending).onResult(result);
        assertSame(result, pending.result);

        boolean[] released = new boolean[1];
        new AdsLogger(() -> released[0] = true).release();
        assertTrue(released[0]);

        UploadService upload = new UploadService();
        byte[] body = {1};
        // All five arguments, nulls included, reach the upload service unchanged and in order.
        new AdsLogger(upload).onComplete("https://x", 200, null, body, null);
        assertArrayEquals(new Object[] {"https://x", 200, null, body, null}, upload.lastResponse);
    }
}
