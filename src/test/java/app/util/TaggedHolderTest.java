/*
 * Exercises TaggedHolder, whose behaviour is chosen by its constructor: either an int kind or the
 * type of object it wraps. Each section covers one kind: symbol scope, cross-process file lock,
 * HTTP GET, expression evaluator, settings sink, upload-result handler, event interceptor and
 * scheduled-task cancel. Robolectric provides the application context, a looper, logging and
 * SQLite. An in-process HttpServer answers the HTTP tests. Every test builds its own holders, so
 * no state carries from one test to the next.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;

import app.tracking.ContainerContext;
import app.tracking.LogConfig;
import app.tracking.Settings;
import app.tracking.SignalLogger;
import app.tracking.StringValue;
import app.tracking.TagException;

import com.google.android.gms.internal.measurement.b_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.d_2;
import com.sun.net.httpserver.HttpServer;

import expression.Expression;
import expression.FunctionCall;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import measurement.Database;
import measurement.Lock;
import measurement.Preferences;
import measurement.Scheduler;
import measurement.UploadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import request.RequestBuilder;

@RunWith(RobolectricTestRunner.class)
public class TaggedHolderTest {

    // Kind 3: symbol scope

    @Test
    public void scopeFindsNearestSymbolAndRejectsMissingOnes() {
        TaggedHolder root = new TaggedHolder(3);
        // A holder built from another holder is a child scope, and lookups walk up to the parent.
        TaggedHolder child = new TaggedHolder(root);
        StringValue a = new StringValue("a");
        StringValue b = new StringValue("b");
        root.addSymbol("x", a);
        root.addSymbol("y", a);
        child.addSymbol("y", b);
        assertSame(a, child.getSymbol("x"));
        assertSame(b, child.getSymbol("y"));
        // The child doesn't define x, so setSymbol changes it in root, the nearest scope that
        // does.
        child.setSymbol("x", b);
        assertSame(b, root.getSymbol("x"));
        assertFalse(child.hasSymbol("z"));
        // Missing names throw instead of giving null, for both reads and writes.
        assertEquals("Trying to get a non existent symbol: z",
                assertThrows(IllegalStateException.class, () -> child.getSymbol("z")).getMessage());
        assertEquals("Trying to modify a non existent symbol: z",
                assertThrows(IllegalStateException.class, () -> child.setSymbol("z", a)).getMessage());
    }

    @Test
    public void clearEventNameRemovesTheNearestEventNameWhateverTheArgument() {
        TaggedHolder root = new TaggedHolder(0);
        TaggedHolder child = new TaggedHolder(root);
        root.addSymbol("gtm.globals.eventName", new StringValue("open"));
        // Whatever name is passed, the nearest scope holding the event-name symbol loses it, here
        // root reached through the child.
        child.clearEventName("other");
        assertFalse(root.hasSymbol("gtm.globals.eventName"));
        // Once no scope holds the symbol, clearing throws.
        assertThrows(IllegalStateException.class, () -> child.clearEventName("gtm.globals.eventName"));
    }

    // Kind 12: cross-process file lock

    @Test
    public void fileLockIsExclusiveUntilReleased() {
        Context context = RuntimeEnvironment.getApplication();
        // tryLock returns a holder on success and null while another holder has the same name
        // locked, even in the same process.
        TaggedHolder lock = TaggedHolder.tryLock(context, "lock");
        assertNotNull(lock);
        assertNull(TaggedHolder.tryLock(context, "lock"));
        // The lock must be released before the name can be locked again.
        lock.release();
        TaggedHolder again = TaggedHolder.tryLock(context, "lock");
        assertNotNull(again);
        again.release();
    }

    // Kind 4: HTTP GET

    @Test
    public void httpGetReturnsBodyOn200AndMapsOtherStatuses() throws Exception {
        // Port 0 picks a free port. The handler replies with the status number taken from the
        // request path, always with the body "body", so /404 answers 404.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "body".getBytes();
            exchange.sendResponseHeaders(Integer.parseInt(exchange.getRequestURI().getPath().substring(1)), body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            TaggedHolder client = new TaggedHolder(4);
            // Only a 200 gives the body stream.
            InputStream body = client.openConnection(base + "200");
            assertEquals('b', body.read());
            client.close();
            // Closing the client also ends the stream it returned, so a later read fails.
            assertThrows(IOException.class, body::read);
            // Statuses map to exceptions: 404 gives FileNotFoundException, 503 gives TagException,
            // and any other status gives a plain IOException naming the code.
            assertThrows(FileNotFoundException.class, () -> new TaggedHolder(4).openConnection(base + "404"));
            assertThrows(TagException.class, () -> new TaggedHolder(4).openConnection(base + "503"));
            IOException other = assertThrows(IOException.class, () -> new TaggedHolder(4).openConnection(base + "500"));
            // The exact class is checked, so a subclass of IOException would fail here.
            assertEquals(IOException.class, other.getClass());
            assertEquals("Bad response: 500", other.getMessage());
        } finally {
            server.stop(0);
        }
    }

    // Kinds 6 and 7: expression evaluator

    private static Expression literal(Object value) {
        return new Expression(value);
    }

    private static FunctionCall call(b_2 command, Expression... arguments) {
        return new FunctionCall(Integer.toString(command.m), arguments);
    }

    @Test
    public void evaluatorRunsEachRegisteredFunction() {
        TaggedHolder evaluator = new TaggedHolder(6);
        RequestBuilder builder = new RequestBuilder(evaluator);
        // In the first case COALESCE skips the null and stops at "3" without evaluating the
        // unbound call, which would otherwise throw Unknown function. ADD then treats 2 and "3" as
        // numbers and gives 5.0.
        Object[][] cases = {
            {5.0, call(b_2.ADD, literal(2), call(b_2.COALESCE, literal(null), literal("3"), new FunctionCall("unbound")))},
            {true, call(b_2.CONTAINS, literal("abc"), literal("b"))},
            {false, call(b_2.CONTAINS, literal(null), literal("b"))},
            {true, call(b_2.ENDS_WITH, literal("abc"), literal("bc"))},
            {true, call(b_2.STARTS_WITH, literal("abc"), literal("ab"))},
            {true, call(b_2.EQUALS, literal(1), literal(1.0))},
            {false, call(b_2.EQUALS, literal("1"), literal(null))},
            {true, call(b_2.REGEX, literal("abc"), literal("^a.c$"))},
        };
        for (Object[] c : cases) {
            assertEquals(c[0], evaluator.evaluate(builder, (Expression) c[1]).value);
        }
        Expression plain = literal("x");
        // A literal with no call is returned as the same Expression instance.
        assertSame(plain, evaluator.evaluate(builder, plain));
    }

    @Test
    public void createRequestBindsTheNameInAChildOnly() {
        TaggedHolder evaluator = new TaggedHolder(6);
        RequestBuilder parent = new RequestBuilder(evaluator);
        // The holder binds "total" to the ADD call in a new child builder and leaves the parent
        // unchanged.
        RequestBuilder child = new TaggedHolder(parent, "total").createRequest(call(b_2.ADD, literal(1), literal(2)));
        assertEquals(3.0, evaluator.evaluate(child.createChild(), new FunctionCall("total")).value);
        // The parent never sees a name bound only in its child, though the child's own child finds
        // it above, giving 3.0.
        assertEquals("Unknown function: total", assertThrows(IllegalArgumentException.class,
                () -> evaluator.evaluate(parent, new FunctionCall("total"))).getMessage());
    }

    // Kind 2: XML settings sink

    @Test
    public void settingsSinkFillsKnownNamesAndWarnsOnOthers() {
        // The context gets its log config and logger before the sink is built, and the
        // unrecognized-name warning is read back from the log.
        ContainerContext context = new ContainerContext(RuntimeEnvironment.getApplication());
        context.logConfig = new LogConfig();
        context.logger = new SignalLogger(context);
        TaggedHolder sink = new TaggedHolder(context);
        sink.setBoolean("ga_dryRun", true);
        sink.setInt("ga_dispatchPeriod", 30);
        sink.setString("ga_appName", "name");
        sink.setString("ga_appVersion", "1.0");
        sink.setString("ga_logLevel", "verbose");
        sink.setInt("ga_other", 1);
        // close ends the sink, and the settings are read from secondary only after it.
        sink.close();
        Settings settings = (Settings) sink.secondary;
        // true is stored as 1.
        assertEquals(1, settings.dryRun);
        assertEquals(30, settings.dispatchPeriod);
        assertEquals(Arrays.asList("name", "1.0", "verbose"), Arrays.asList(settings.appName, settings.appVersion, settings.logLevel));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("GoogleTagManager");
        // Only the unknown name warns; the recognized ones log nothing.
        assertEquals(1, logs.size());
        assertEquals("Int xml configuration name not recognized: ga_other", logs.get(0).msg);
    }

    // Kind 10: upload result

    private static UploadService uploadService(int rows) {
        // Builds an in-memory database with one-byte queue rows and marks an upload as under way,
        // as onUploadResult expects.
        UploadService service = new UploadService();
        service.database = new Database(service, SQLiteDatabase.create(null));
        service.preferences = new Preferences();
        for (int i = 0; i < rows; i++) {
            service.database.getWritableDatabase().execSQL("INSERT INTO queue (data) VALUES (x'00')");
        }
        service.uploading = true;
        return service;
    }

    private static List<Long> queue(UploadService service) {
        List<Long> rows = new ArrayList<>();
        android.database.Cursor cursor = service.database.getWritableDatabase().rawQuery("SELECT rowid, retry_count FROM queue", null);
        while (cursor.moveToNext()) {
            // Packs each row as rowid × 10 + retry count, so 30 is row 3 never retried and 13 is
            // row 1 retried three times.
            rows.add(cursor.getLong(0) * 10 + cursor.getLong(1));
        }
        cursor.close();
        return rows;
    }

    @Test
    public void successfulUploadDeletesRowsAndUploadsNext() {
        UploadService service = uploadService(3);
        // Rows 1 and 2 are pending out of three, so a success leaves only row 3: [30].
        service.preferences.ready = true;
        service.pendingRowIds = Arrays.asList(1L, 2L);
        service.uploadTimes.lastFailure.setTime(5L);
        // Status 204 counts as success.
        new TaggedHolder(service, "upload").onUploadResult("upload", 204, null, null, null);
        assertEquals(Arrays.asList(30L), queue(service));
        assertNull(service.pendingRowIds);
        assertTrue(service.uploadTimes.lastSuccess.time > 0);
        assertEquals(0L, service.uploadTimes.lastFailure.time);
        // On success the host reschedules, starts the next upload and then reports the upload
        // finished, in that order.
        assertEquals(Arrays.asList("reschedule", "uploadNext", "onUploadFinished"), service.calls);
        // A null body is logged with size 0.
        assertEquals(Arrays.asList("Successful upload. Got network response. code, size", 204, 0), service.getLog().info.entries.get(0));
        assertFalse(service.uploading);
        service.database.getWritableDatabase().close();
    }

    @Test
    public void failedUploadMarksRowsAndBacksOffOnlyFor429And503() {
        UploadService service = uploadService(1);
        TaggedHolder handler = new TaggedHolder(service, "upload");
        // Each case is a status, an error and whether backoff is expected. A 200 that comes with
        // an IOException still fails, and only 429 and 503 set the backoff time.
        Object[][] cases = {{200, new IOException(), false}, {429, null, true}, {503, null, true}};
        for (Object[] c : cases) {
            service.uploadTimes.lastBackoff.setTime(0L);
            service.pendingRowIds = Arrays.asList(1L);
            handler.onUploadResult("upload", (Integer) c[0], (Throwable) c[1], null, null);
            assertTrue(service.uploadTimes.lastFailure.time > 0);
            assertEquals(c[2], service.uploadTimes.lastBackoff.time > 0);
        }
        // Row 1 fails three times and stays queued with retry count 3.
        assertEquals(Arrays.asList(13L), queue(service));
        // After a failure the host reschedules and reports the upload finished, without starting
        // another.
        assertEquals(Arrays.asList("reschedule", "onUploadFinished"), service.calls.subList(0, 2));
        service.database.getWritableDatabase().close();
    }

    @Test
    public void failedRowDeleteIsToleratedOnlyForRowsBeingRetried() {
        UploadService service = uploadService(2);
        TaggedHolder handler = new TaggedHolder(service, "upload");
        // Row 7 doesn't exist but is in the retry list, so failing to delete it is logged once and
        // tolerated. Row 1 is deleted, the retry list is cleared and the scheduled time becomes
        // -1.
        service.pendingRowIds = Arrays.asList(1L, 7L);
        service.retryRowIds = Arrays.asList(7L);
        handler.onUploadResult("upload", 200, null, new byte[3], null);
        assertEquals(Arrays.asList(20L), queue(service));
        assertNull(service.retryRowIds);
        assertEquals(-1L, service.scheduledUploadTime);
        assertEquals(1, service.getLog().error.entries.size());

        // This time the missing row 8 isn't in the retry list, so the delete counts as a database
        // error.
        service.pendingRowIds = Arrays.asList(2L, 8L);
        service.retryRowIds = Arrays.asList(7L);
        handler.onUploadResult("upload", 200, null, null, null);
        // Row 2 is still queued, so the failed batch deleted nothing.
        assertEquals(Arrays.asList(20L), queue(service));
        assertEquals("Failed to delete a bundle in a queue table", service.getLog().error.entries.get(1).get(0));
        assertEquals("Database error while trying to delete uploaded bundles", service.getLog().error.entries.get(2).get(0));
        // The database error disables uploads from the current clock time and ends the upload in
        // progress.
        assertEquals(SystemClock.elapsedRealtime(), service.uploadDisabledTime);
        assertFalse(service.uploading);
        service.database.getWritableDatabase().close();
    }

    // Kind 11: event interceptor

    @Test
    public void eventInterceptorGetsEventsAndItsRemoteExceptionIsLogged() {
        AppMeasurementDynamiteService service = new AppMeasurementDynamiteService();
        service.m = new d_2();
        RemoteException failure = new RemoteException("gone");
        List<String> seen = new ArrayList<>();
        // The interceptor records every event and throws a RemoteException for the name "bad".
        TaggedHolder bridge = new TaggedHolder(service, (origin, name, params, timestamp) -> {
            seen.add(origin + "/" + name + "/" + params.getString("k") + "/" + timestamp);
            if (name.equals("bad")) {
                throw failure;
            }
        });
        Bundle params = new Bundle();
        params.putString("k", "v");
        bridge.onEvent("app", "open", params, 5L);
        bridge.onEvent("app", "bad", params, 6L);
        assertEquals(Arrays.asList("app/open/v/5", "app/bad/v/6"), seen);
        // The interceptor's exception is caught and logged as one warning, so onEvent returns
        // normally and later events still arrive.
        assertEquals(Arrays.asList(Arrays.asList("Event interceptor threw exception", failure)), service.m.c0().warn.entries);
        service.m = null;
        // This call runs with that field null and passes only if onEvent still throws nothing.
        bridge.onEvent("app", "bad", params, 7L);
    }

    // Kind 9: scheduled-task cancel

    @Test
    public void cancelRemovesTheScheduledTaskAndClearsTheFlag() {
        UploadService host = new UploadService();
        host.preferences = new Preferences();
        // The flag starts true so the test can show that cancelling clears it.
        host.preferences.scheduled.setValue(true);
        Lock lock = new Lock(new Handler(Looper.getMainLooper()), host);
        boolean[] ran = {false};
        Scheduler task = new Scheduler() {
            @Override
            public void run() {
                ran[0] = true;
            }
        };
        // The task is due after one second. Idling two seconds after close shows it was removed
        // before it could run.
        lock.handler.postDelayed(task, 1000);
        TaggedHolder cancel = new TaggedHolder(lock);
        cancel.primary = task;
        cancel.close();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(ran[0]);
        assertFalse(host.preferences.scheduled.value);
    }
}
