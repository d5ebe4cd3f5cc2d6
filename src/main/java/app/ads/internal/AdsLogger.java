/*
 * Wraps one of several unrelated objects: each constructor stores its argument in target and sets
 * a fixed kind, and every other method casts target to the type it expects and delegates to it. A
 * method therefore only works on an instance built by the matching constructor, and any other
 * instance fails with ClassCastException. The level helpers all funnel into log, which formats
 * text through formatMessage and toLogString and prints it to logcat. For warnings and above it
 * also stores a short record in the container's settings store.
 */
package app.ads.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.internal.ads.j1_2;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import adcore.CallbackResult;
import adcore.ResultCallback;

import adinfo.AdRequestInfo;
import adinfo.AdSettings;

import app.tracking.AdState;
import app.tracking.BuildInfo;
import app.tracking.CacheStore;
import app.tracking.ContainerContext;
import app.tracking.EvaluatorBridge;
import app.tracking.Flags;
import app.tracking.FunctionCaller;
import app.tracking.LogConfig;
import app.tracking.Logger;
import app.tracking.ManagedComponent;
import app.tracking.Releasable;
import app.tracking.SettingsStore;
import app.tracking.SignalLogger;
import app.tracking.TagManagerService;

import upload.Dispatchable;
import upload.UploadService;

import worker.ToggleTask;
import worker.WorkQueue;

public class AdsLogger implements ResultCallback, FunctionCaller, Dispatchable {
    /**
     * Set once per constructor: 0 ValueHolder, 1 Context flags, 2 j1_2, 3 no argument, 4
     * ContainerContext, 5 Releasable, 6 EvaluatorBridge, 7 TagManagerService, 8 WorkQueue, 9
     * UploadService. Only setEnabled reads it.
     */
    public final int kind;
    public Object target;

    /**
     * Leaves target null, yet log still works here: a null target has no container logger, so
     * output goes to plain logcat.
     */
    public AdsLogger() {
        this.kind = 3;
    }

    /**
     * Any failure to open the flag preferences, including a null remote context, leaves target
     * null, so getBooleanFlag falls back to false instead of throwing.
     */
    public AdsLogger(Context context) {
        this.kind = 1;
        try {
            Context remoteContext = GooglePlayServicesUtilLight.getRemoteContext(context);
            if (remoteContext == null) {
                this.target = null;
            } else {
                this.target = remoteContext.getSharedPreferences("google_ads_flags", Context.MODE_PRIVATE);
            }
        } catch (Throwable e) {
            Log.w("GmscoreFlag", "Error while getting SharedPreferences ", e);
            this.target = null;
        }
    }

    /**
     * A missing store, a missing key and any exception while reading all give false, so a failed
     * read looks like an unset flag.
     */
    public boolean getBooleanFlag(String key) {
        try {
            SharedPreferences sharedPreferences = (SharedPreferences) this.target;
            if (sharedPreferences == null) {
                return false;
            }
            return sharedPreferences.getBoolean(key, false);
        } catch (Throwable e) {
            Log.w("GmscoreFlag", "Error while reading from SharedPreferences ", e);
            return false;
        }
    }

    public LogConfig getLogger() {
        return ((ContainerContext) this.target).logConfig;
    }

    /**
     * Whatever the proxy produces is discarded and the caller always gets null. Only
     * RemoteException is caught and logged; other exceptions propagate.
     */
    @Override // app.tracking.FunctionCaller
    public Object call(String name, Map<String, Object> args) {
        try {
            ((EvaluatorBridge) this.target).proxy.evaluate(name, args);
            return null;
        } catch (RemoteException e) {
            Logger.log("Error calling customEvaluator proxy:".concat(String.valueOf(e.getMessage())));
            return null;
        }
    }

    /**
     * The settings component goes through ContainerContext.checkInitialized on every call before
     * it is handed out; getCache does the same for the cache.
     */
    public SettingsStore getSettings() {
        ContainerContext containerContext = (ContainerContext) this.target;
        ContainerContext.checkInitialized(containerContext.settings);
        return containerContext.settings;
    }

    public CacheStore getCache() {
        ContainerContext containerContext = (ContainerContext) this.target;
        ContainerContext.checkInitialized(containerContext.cache);
        return containerContext.cache;
    }

    public Clock getClient() {
        return ((ContainerContext) this.target).clock;
    }

    /**
     * kind 7 updates the tag manager service at once and passes its current value back unchanged.
     * Every other kind is cast to WorkQueue and the toggle is handed to its executor as a
     * ToggleTask, so when it runs depends on that executor.
     */
    public void setEnabled(boolean enabled) {
        switch (this.kind) {
            case 7:
                TagManagerService tagManagerService = (TagManagerService) this.target;
                tagManagerService.update(enabled, tagManagerService.current);
                return;
            default:
                WorkQueue workQueue = (WorkQueue) this.target;
                ToggleTask toggleTask = new ToggleTask(workQueue, enabled);
                workQueue.executor.execute(toggleTask);
                return;
        }
    }

    public AdsLogger(ValueHolder valueHolder) {
        this.kind = 0;
        this.target = valueHolder.value;
    }

    /**
     * Prints to logcat when the tag from Flags.logTag is loggable at this level. If target is a
     * ContainerContext with a logger, levels of Log.WARN or above also build a record. A null
     * target or a container without a logger gets only the logcat line, and there a null msg is
     * tolerated.
     */
    public void log(int level, String msg, Object value1, Object value2, Object value3) {
        ContainerContext containerContext = (ContainerContext) this.target;
        SettingsStore settingsStore = null;
        AdsLogger logger;
        if (containerContext != null) {
            logger = containerContext.logger;
        } else {
            logger = null;
        }
        if (logger != null) {
            String tag = (String) Flags.logTag.get();
            if (Log.isLoggable(tag, level)) {
                Log.println(level, tag, formatMessage(msg, value1, value2, value3));
            }
            // Warnings and errors are also kept as a short record: "3", level letter, origin marker, version, message
            if (level >= Log.WARN) {
                // Locking on the shared logger serialises record building and the errorRecord
                // write across every AdsLogger that points at it.
                synchronized (logger) {
                    // On this path a null msg throws, even though formatMessage accepts null, so
                    // warnings and errors need a message whenever a logger is present.
                    if (msg == null) {
                        throw new NullPointerException("null reference");
                    }
                    // The origin is written as one character: code 67 ('C') when the log config
                    // reports primary, 99 ('c') otherwise.
                    int origin;
                    if (logger.getLogger().isPrimary()) {
                        logger.getLogger();
                        origin = 67;
                    } else {
                        logger.getLogger();
                        origin = 99;
                    }
                    // Indexed by the Android level constant: WARN (5) gives 'W', ERROR (6) 'E',
                    // ASSERT (7) 'A'. A level above 8 runs past the string and throws
                    // StringIndexOutOfBoundsException.
                    char levelChar = "01VDIWEA?".charAt(level);
                    String version = BuildInfo.version;
                    String message = formatMessage(msg, SignalLogger.toSafeValue(value1), SignalLogger.toSafeValue(value2), SignalLogger.toSafeValue(value3));
                    // The extra 4 in the capacity covers the fixed digit, level letter, origin
                    // character and colon.
                    StringBuilder sb = new StringBuilder(String.valueOf(version).length() + 4 + String.valueOf(message).length());
                    sb.append(3);
                    sb.append(levelChar);
                    sb.append((char) origin);
                    sb.append(version);
                    sb.append(":");
                    sb.append(message);
                    String record = sb.toString();
                    // A long record keeps only its first 1024 characters instead of being
                    // rejected.
                    if (record.length() > 1024) {
                        record = record.substring(0, 1024);
                    }
                    // The store comes from the logger's own container, not from this instance's
                    // target. It is used only when that settings component exists and reports
                    // initialized; otherwise the record is dropped.
                    ContainerContext loggerContext = (ContainerContext) logger.target;
                    ManagedComponent settings = loggerContext.settings;
                    if (settings != null && settings.isInitialized()) {
                        settingsStore = loggerContext.settings;
                    }
                    if (settingsStore != null) {
                        settingsStore.errorRecord.set(record);
                    }
                    SignalLogger signalLogger = (SignalLogger) logger;
                }
                return;
            }
            return;
        }
        String tag = (String) Flags.logTag.get();
        if (Log.isLoggable(tag, level)) {
            Log.println(level, tag, formatMessage(msg, value1, value2, value3));
        }
    }

    /**
     * Joins msg and the three values, skipping any that are empty after toLogString. Example:
     * ("Load failed", "a", null, "c") gives "Load failed: a, c", and ("", null, null, "c") gives
     * "c".
     */
    public static String formatMessage(String msg, Object value1, Object value2, Object value3) {
        String separator = "";
        if (msg == null) {
            msg = "";
        }
        String logString = toLogString(value1);
        String logString2 = toLogString(value2);
        String logString3 = toLogString(value3);
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(msg)) {
            sb.append(msg);
            separator = ": ";
        }
        String lastSeparator = ", ";
        if (!TextUtils.isEmpty(logString)) {
            sb.append(separator);
            sb.append(logString);
            separator = ", ";
        }
        if (!TextUtils.isEmpty(logString2)) {
            sb.append(separator);
            sb.append(logString2);
        } else {
            // When value2 is skipped, value3 reuses the separator in effect at that point: ": "
            // after msg alone, ", " after value1, or nothing. So "m" with only value3 "c" gives
            // "m: c".
            lastSeparator = separator;
        }
        if (!TextUtils.isEmpty(logString3)) {
            sb.append(lastSeparator);
            sb.append(logString3);
        }
        return sb.toString();
    }

    /**
     * Null becomes an empty string, which formatMessage treats as absent. Boolean.TRUE prints as
     * "true" and other Booleans as "false".
     */
    public static String toLogString(Object obj) {
        if (obj == null) {
            return "";
        }
        if (obj instanceof String) {
            return (String) obj;
        }
        if (obj instanceof Boolean) {
            if (obj == Boolean.TRUE) {
                return "true";
            }
            return "false";
        } else if (obj instanceof Throwable) {
            return ((Throwable) obj).toString();
        } else {
            return obj.toString();
        }
    }

    public AdSettings getAdSettings() {
        return ((ContainerContext) this.target).getAdSettings();
    }

    public AdRequestInfo getAdRequestInfo() {
        return ((ContainerContext) this.target).getAdRequestInfo();
    }

    public AdState getAdState() {
        return ((ContainerContext) this.target).getAdState();
    }

    public SignalLogger getSignals() {
        return ((ContainerContext) this.target).getSignals();
    }

    @Override // upload.Dispatchable
    public void onComplete(String url, int code, Throwable error, byte[] body, Map<String, List<String>> headers) {
        ((UploadService) this.target).handleResponse(url, code, error, body, headers);
    }

    @Override // adcore.ResultCallback
    public void onResult(CallbackResult result) {
        ((j1_2) this.target).c(result);
    }

    public AdsLogger(j1_2 adLoadTask) {
        this.kind = 2;
        this.target = adLoadTask;
    }

    /**
     * The level helpers only fix the Android level and fill the leading value slots. Unused slots
     * get null, which formatMessage omits.
     */
    public void debug(String msg) {
        log(Log.DEBUG, msg, null, null, null);
    }

    public void debugValue(String msg, Object value) {
        log(Log.DEBUG, msg, value, null, null);
    }

    public void debugValues(String msg, Object value1, Object value2) {
        log(Log.DEBUG, msg, value1, value2, null);
    }

    public void error(String msg) {
        log(Log.ERROR, msg, null, null, null);
    }

    public void errorValue(String msg, Object value) {
        log(Log.ERROR, msg, value, null, null);
    }

    public void errorValues(String msg, Object value1, Object value2) {
        log(Log.ERROR, msg, value1, value2, null);
    }

    public AdsLogger(Releasable releasable) {
        this.kind = 5;
        this.target = releasable;
    }

    public AdsLogger(EvaluatorBridge evaluatorBridge) {
        this.kind = 6;
        this.target = evaluatorBridge;
    }

    public void verbose(String msg) {
        log(Log.VERBOSE, msg, null, null, null);
    }

    public void verboseValue(String msg, Object value) {
        log(Log.VERBOSE, msg, value, null, null);
    }

    public void warn(String msg) {
        log(Log.WARN, msg, null, null, null);
    }

    public void warnValue(String msg, Object value) {
        log(Log.WARN, msg, value, null, null);
    }

    public void warnValues(String msg, Object value1, Object value2) {
        log(Log.WARN, msg, value1, value2, null);
    }

    public AdsLogger(UploadService uploadService) {
        this.kind = 9;
        this.target = uploadService;
    }

    public AdsLogger(TagManagerService tagManagerService) {
        this.kind = 7;
        this.target = tagManagerService;
    }

    /**
     * Valid only for kind 5; any other target fails the cast.
     */
    public void release() {
        ((Releasable) this.target).release();
    }

    public AdsLogger(WorkQueue workQueue) {
        this.kind = 8;
        this.target = workQueue;
    }

    public Context getContext() {
        return ((ContainerContext) this.target).context;
    }

    /**
     * Rejecting a null container means every kind-4 instance has a ContainerContext target for the
     * getters and for log.
     */
    public AdsLogger(ContainerContext containerContext) {
        this.kind = 4;
        if (containerContext != null) {
            this.target = containerContext;
            return;
        }
        throw new NullPointerException("null reference");
    }

    /**
     * Needs a String target. Locale.ROOT keeps the result independent of the device language, for
     * example avoiding the Turkish dotless i.
     */
    public String getLowerCaseValue() {
        return ((String) this.target).toLowerCase(Locale.ROOT);
    }
}
