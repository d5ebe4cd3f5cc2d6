/*
 * Packs several unrelated roles into one class whose two untyped fields are read according to
 * kind: a chained symbol scope, a function registry that dispatches calls, an HTTP stream fetcher,
 * a cross-process file lock, analytics settings set from XML keys, an event forwarder, a
 * child-request factory and an upload-result handler for queued rows. Each constructor fixes kind
 * and fills the fields in the layout its methods later cast them to. The methods cast the fields
 * without checking kind, so each one must only be called on an instance of the matching kind.
 * Scopes link to a parent through primary, and lookups walk that chain. A kind 4 holder needs
 * openConnection before close, and a holder from tryLock is freed by release.
 */
package app.util;

import request.RequestBuilder;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.google.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mediation.AdapterListener;

import app.tracking.Value;
import app.tracking.Logger;
import app.tracking.Settings;
import app.tracking.TagException;
import app.tracking.ContainerContext;

import expression.FallbackFunction;
import expression.CoalesceFunction;
import expression.Expression;
import expression.FunctionCall;
import expression.AddFunction;
import expression.Function;
import expression.ContainsFunction;
import expression.EventInterceptor;
import expression.EndsWithFunction;
import expression.EqualsFunction;
import expression.Evaluator;
import expression.RegexFunction;
import expression.StartsWithFunction;

import measurement.Dispatchable;
import measurement.Preferences;
import measurement.Releasable;
import measurement.Database;
import measurement.Scheduler;
import measurement.Lock;
import measurement.Cursor;
import measurement.UploadService;

/**
 * Holds two untyped values whose meaning depends on {@link #kind}.
 */
public class TaggedHolder
  implements ServiceBase, Evaluator, Dispatchable, Releasable
{
  // Selects which of the roles below this instance plays
  public int kind;
  /**
   * First slot: parent scope, function map, connection, channel, context, builder, interceptor or
   * name, depending on kind.
   */
  public Object primary;
  /**
   * Second slot: local symbol map, fallback function, input stream, file lock, settings, name,
   * cursor, service or lock, depending on kind.
   */
  public Object secondary;
  
  /**
   * Type 6 builds a function registry, type 4 an empty HTTP holder, and any other value a root
   * symbol scope.
   */
  public TaggedHolder(int type)
  {
    kind = type;
    // Only 4 and 6 keep their type; every other value becomes kind 3. Type 4 leaves both fields
    // null until openConnection fills them.
    switch (kind)
    {
    default: 
      // Any other type becomes a symbol scope without a parent
      kind = 3;
      secondary = null;
      primary = null;
      return;
    case 6: 
      // Maps each command code string to the function that handles it, and the fallback below
      // serves names missing from the map.
      primary = new HashMap();
      secondary = new FallbackFunction();
      registerFunctions(new AddFunction());
      registerFunctions(new ContainsFunction());
      registerFunctions(new EndsWithFunction());
      registerFunctions(new EqualsFunction());
      registerFunctions(new RegexFunction());
      registerFunctions(new StartsWithFunction());
      registerFunctions(new CoalesceFunction());
      return;
    case 4: 
      break;
    }
    // Reached only for type 4, whose primary is also left null by default.
    secondary = null;
  }
  
  /**
   * Creates a child scope: lookups that miss here continue in parent, and the local map is created
   * lazily by addSymbol.
   */
  public TaggedHolder(TaggedHolder parent)
  {
    kind = 3;
    secondary = null;
    primary = parent;
  }
  
  public TaggedHolder(ContainerContext context)
  {
    kind = 2;
    primary = context;
    secondary = new Settings();
  }
  
  public TaggedHolder(RequestBuilder builder, String name)
  {
    kind = 7;
    primary = builder;
    secondary = name;
  }
  
  public TaggedHolder(Cursor cursor, String name)
  {
    kind = 8;
    secondary = cursor;
    primary = name;
  }
  
  public TaggedHolder(AppMeasurementDynamiteService service, EventInterceptor interceptor)
  {
    kind = 11;
    secondary = service;
    primary = interceptor;
  }
  
  public TaggedHolder(Context context)
  {
    // The application context is stored in both fields, and the null check runs on that result
    // rather than on the argument.
    kind = 1;
    context = context.getApplicationContext();
    Preconditions.checkNotNull(context, "Application context can't be null");
    primary = context;
    secondary = context;
  }
  
  public TaggedHolder(UploadService uploadService, String name)
  {
    kind = 10;
    secondary = uploadService;
    primary = name;
  }
  
  public TaggedHolder(Lock lock)
  {
    kind = 9;
    secondary = lock;
  }
  
  public TaggedHolder(CustomEventAdapter adapter, AdapterListener listener)
  {
    kind = 0;
    primary = adapter;
    secondary = listener;
  }
  
  public TaggedHolder(String name, List list)
  {
    kind = 5;
    secondary = name;
    primary = list;
  }
  
  public TaggedHolder(FileChannel channel, FileLock lock)
  {
    kind = 12;
    primary = channel;
    secondary = lock;
  }
  
  /**
   * Opens or creates fileName under the app's files directory and blocks in lock() until this
   * process holds an exclusive lock. On any IO error, Error or overlapping lock, whatever was
   * acquired is released and closed, and null is returned instead of throwing, so callers must
   * check for null.
   */
  public static TaggedHolder tryLock(Context context, String fileName)
  {
    FileChannel channel = null;
    FileLock lock = null;
    try
    {
      File file = new File(context.getFilesDir(), fileName);
      channel = new RandomAccessFile(file, "rw").getChannel();
      lock = channel.lock();
      return new TaggedHolder(channel, lock);
    }
    catch (IOException | Error | OverlappingFileLockException error)
    {
      Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", error);
      if (lock != null) {
        try
        {
          lock.release();
        }
        catch (IOException ignored) {}
      }
      if (channel != null) {
        try
        {
          channel.close();
        }
        catch (IOException ignored) {}
      }
      return null;
    }
  }
  
  /**
   * Always defines the key in this scope, shadowing any parent entry, and a repeated key
   * overwrites the earlier value.
   */
  public void addSymbol(String key, Value<?> value)
  {
    if (secondary == null) {
      secondary = new HashMap();
    }
    ((Map)secondary).put(key, value);
  }
  
  // Always removes the event name, whatever the argument is
  public void clearEventName(String key)
  {
    Preconditions.checkState(hasSymbol("gtm.globals.eventName"));
    if ((secondary != null) && (((Map)secondary).containsKey("gtm.globals.eventName")))
    {
      ((Map)secondary).remove("gtm.globals.eventName");
      return;
    }
    ((TaggedHolder)primary).clearEventName("gtm.globals.eventName");
  }
  
  /**
   * Only a FunctionCall is dispatched: its name picks a registered Function, or else the fallback,
   * which receives the name, builder and arguments. Any other expression is returned unchanged.
   */
  public Expression evaluate(RequestBuilder builder, Expression expression)
  {
    Preconditions.checkNotNull(builder);
    if ((expression instanceof FunctionCall))
    {
      FunctionCall functionCall = (FunctionCall)expression;
      ArrayList<Expression> arguments = functionCall.arguments;
      String name = functionCall.name;
      return (((Map)primary).containsKey(name) ? (Function)((Map)primary).get(name) : (FallbackFunction)secondary).call(name, builder, arguments);
    }
    return expression;
  }
  
  public void close()
  {
    // Kind 2 does nothing, and kind 4 closes the stream before dropping the connection. Every
    // other kind is treated as a lock-guarded scheduler.
    switch (kind)
    {
    case 2: 
      break;
    case 4: 
    {
      HttpURLConnection connection = (HttpURLConnection)primary;
      try
      {
        InputStream inputStream = (InputStream)secondary;
        // Null when openConnection never reached a 200 response, so only the connection is torn
        // down.
        if (inputStream != null) {
          inputStream.close();
        }
      }
      catch (IOException error)
      {
        Logger.error("HttpUrlConnectionNetworkClient: Error when closing http input stream: " + error.getMessage(), error);
      }
      if (connection != null) {
        connection.disconnect();
      }
      break;
    }
    default: 
    {
      ((Lock)secondary).verifyThread();
      Scheduler scheduler = (Scheduler)primary;
      // A pending scheduler callback is removed from the handler, and the stored scheduled flag is
      // cleared in every case.
      if (scheduler != null) {
        ((Lock)secondary).handler.removeCallbacks(scheduler);
      }
      ((Lock)secondary).host.getStore().scheduled.setValue(false);
      return;
    }
    }
  }
  
  /**
   * Searches this scope, then each parent in turn. If the root lacks the key, it throws instead of
   * returning null.
   */
  public Value<?> getSymbol(String key)
  {
    if ((secondary != null) && (((Map)secondary).containsKey(key))) {
      return (Value)((Map)secondary).get(key);
    }
    if (primary == null)
    {
      throw new IllegalStateException("Trying to get a non existent symbol: " + key);
    }
    return ((TaggedHolder)primary).getSymbol(key);
  }
  
  /**
   * Same walk as getSymbol, but a miss at the root gives false instead of an exception.
   */
  public boolean hasSymbol(String key)
  {
    if ((secondary != null) && (((Map)secondary).containsKey(key))) {
      return true;
    }
    if (primary != null) {
      return ((TaggedHolder)primary).hasSymbol(key);
    }
    return false;
  }
  
  public InputStream openConnection(String url)
    throws IOException
  {
    // Timeouts are in milliseconds, so both connecting and each read give up after 20 seconds.
    HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
    connection.setReadTimeout(20000);
    connection.setConnectTimeout(20000);
    // Stored before asking for the response code, so close() can still disconnect when this method
    // throws.
    primary = connection;
    int responseCode = connection.getResponseCode();
    if (responseCode == HttpURLConnection.HTTP_OK)
    {
      // Only a 200 yields a stream, which is kept in secondary so close() can close it.
      InputStream inputStream = connection.getInputStream();
      secondary = inputStream;
      return inputStream;
    }
    String message = "Bad response: " + responseCode;
    // Maps the status to an exception type: 404 gives FileNotFoundException, 503 gives
    // TagException and anything else a plain IOException, e.g. 500 gives IOException with "Bad
    // response: 500".
    if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
      throw new FileNotFoundException(message);
    }
    if (responseCode == HttpURLConnection.HTTP_UNAVAILABLE) {
      throw new TagException(message);
    }
    throw new IOException(message);
  }
  
  @Override
  public RequestBuilder createRequest(Expression expression)
  {
    // Derives a child of the stored builder and binds the stored name to the expression in that
    // child only.
    RequestBuilder builder = ((RequestBuilder)primary).createChild();
    builder.assign((String)secondary, expression);
    return builder;
  }
  
  @Override
  public void onEvent(String origin, String name, Bundle params, long timestamp)
  {
    // Forwards the event to the interceptor. A RemoteException is logged as a warning only when
    // the service's field is non-null, and is otherwise dropped.
    try
    {
      ((EventInterceptor)primary).interceptEvent(origin, name, params, timestamp);
      return;
    }
    catch (RemoteException error)
    {
      com.google.android.gms.measurement.internal.d_2 measurement = ((AppMeasurementDynamiteService)secondary).m;
      if (measurement != null) {
        measurement.c0().warn.log("Event interceptor threw exception", error);
      }
    }
  }
  
  @Override
  public void onUploadResult(String source, int status, Throwable error, byte[] response, Map<String, List<String>> headers)
  {
    // Takes the ids of the rows just sent and always clears them. Success needs status 200 or 204
    // with no error: for example, 204 with a null error succeeds, while 200 with an error follows
    // the failure path.
    UploadService uploadService = (UploadService)secondary;
    String name = (String)primary;
    uploadService.getWorker().checkOnWorkerThread();
    uploadService.checkStarted();
    try
    {
      if (response == null) {
        // A null body becomes empty, so the size logged below is 0 rather than a crash.
        response = new byte[0];
      }
      List<Long> rowIds = uploadService.pendingRowIds;
      // Throws if no upload was pending, and the finally block still resets the uploading flag.
      Preconditions.checkNotNull(rowIds);
      uploadService.pendingRowIds = null;
      if (((status == 200) || (status == 204)) && (error == null)) {
        try
        {
          uploadService.uploadTimes.lastSuccess.setTime(uploadService.getClock().currentTimeMillis());
          uploadService.uploadTimes.lastFailure.setTime(0L);
          uploadService.reschedule();
          uploadService.getLog().info.logPair("Successful upload. Got network response. code, size", status, response.length);
          Database database = uploadService.database;
          UploadService.requireInitialized(database);
          // All deletes share one transaction. If any row throws, setTransactionSuccessful is
          // skipped and endTransaction discards every delete in the batch.
          database.beginTransaction();
          try
          {
            for (Long rowId : rowIds)
            {
              try
              {
                Database queueDatabase = uploadService.database;
                UploadService.requireInitialized(queueDatabase);
                long id = rowId;
                queueDatabase.checkWorkerThread();
                queueDatabase.checkInitialized();
                SQLiteDatabase sqLiteDatabase = queueDatabase.getWritableDatabase();
                String[] whereArgs = { String.valueOf(id) };
                try
                {
                  // Each row id must delete exactly one row, and zero matches count as a failure.
                  if (sqLiteDatabase.delete("queue", "rowid=?", whereArgs) != 1) {
                    throw new SQLiteException("Deleted fewer rows from queue than expected");
                  }
                }
                catch (SQLiteException deleteError)
                {
                  queueDatabase.owner.getLog().error.log("Failed to delete a bundle in a queue table", deleteError);
                  throw deleteError;
                }
              }
              catch (SQLiteException rowError)
              {
                // Rows that are being retried may already be gone
                List<Long> retryRowIds = uploadService.retryRowIds;
                // A failed delete is tolerated only for a row listed for retry, and any other row
                // aborts the whole batch.
                if ((retryRowIds == null) || (!retryRowIds.contains(rowId))) {
                  throw rowError;
                }
              }
            }
            Database successDatabase = uploadService.database;
            UploadService.requireInitialized(successDatabase);
            successDatabase.setTransactionSuccessful();
          }
          finally
          {
            Database endDatabase = uploadService.database;
            UploadService.requireInitialized(endDatabase);
            endDatabase.endTransaction();
          }
          uploadService.retryRowIds = null;
          Preferences preferences = uploadService.preferences;
          UploadService.requireInitialized(preferences);
          // Starts the next upload at once while work remains and preferences allow it. Otherwise
          // the scheduled time is cleared to -1 before rescheduling.
          if ((preferences.isReady()) && (uploadService.hasPendingUploads()))
          {
            uploadService.uploadNext();
          }
          else
          {
            uploadService.scheduledUploadTime = -1L;
            uploadService.reschedule();
          }
          uploadService.uploadDisabledTime = 0L;
          return;
        }
        catch (SQLiteException databaseError)
        {
          uploadService.getLog().error.log("Database error while trying to delete uploaded bundles", databaseError);
          // Records the elapsed-realtime moment uploads were disabled after the database error,
          // and a later success resets it to 0.
          uploadService.uploadDisabledTime = uploadService.getClock().elapsedRealtime();
          uploadService.getLog().info.log("Disable upload, time", uploadService.uploadDisabledTime);
          return;
        }
      }
      uploadService.getLog().info.logPair("Network upload failed. Will retry later. code, error", status, error);
      uploadService.uploadTimes.lastFailure.setTime(uploadService.getClock().currentTimeMillis());
      // On 503 or 429, a backoff time is recorded in addition to the failure time.
      if ((status == 503) || (status == 429)) {
        uploadService.uploadTimes.lastBackoff.setTime(uploadService.getClock().currentTimeMillis());
      }
      Database failedDatabase = uploadService.database;
      UploadService.requireInitialized(failedDatabase);
      // Failed rows stay queued and are marked rather than deleted, so a later upload can send
      // them again.
      failedDatabase.markFailed(rowIds);
      uploadService.reschedule();
    }
    finally
    {
      // Runs on every path, including exceptions, so the service never stays marked as uploading.
      uploadService.uploading = false;
      uploadService.onUploadFinished();
    }
  }
  
  public void registerFunctions(Function function)
  {
    // Each command of the function is keyed by its number as a decimal string. A code already
    // registered is overwritten, so the last function registered for it wins.
    for (com.google.android.gms.internal.measurement.b_2 command : function.commands)
    {
      String key = Integer.toString(command.m);
      ((Map)primary).put(key, function);
    }
  }
  
  public void release()
  {
    // Releases the lock before closing its channel. An IOException is logged and swallowed, so
    // callers see no failure.
    try
    {
      ((FileLock)secondary).release();
      ((FileChannel)primary).close();
      return;
    }
    catch (IOException error)
    {
      Log.e("CrossProcessLock", "encountered error while releasing, ignoring", error);
    }
  }
  
  public void setBoolean(String key, boolean value)
  {
    // Stored as 1 for true and 0 for false. Unknown keys only log a warning through the container
    // monitor.
    if ("ga_dryRun".equals(key))
    {
      ((Settings)secondary).dryRun = value ? 1 : 0;
      return;
    }
    ((ContainerContext)primary).getMonitor().logWarning("Bool xml configuration name not recognized", key);
  }
  
  public void setInt(String key, int value)
  {
    // Only ga_dispatchPeriod is accepted, and its value is stored as given with no range check.
    if ("ga_dispatchPeriod".equals(key))
    {
      ((Settings)secondary).dispatchPeriod = value;
      return;
    }
    ((ContainerContext)primary).getMonitor().logWarning("Int xml configuration name not recognized", key);
  }
  
  public void setString(String key, String value)
  {
    // Recognizes three keys, and any other key is reported to the monitor and ignored.
    if ("ga_appName".equals(key))
    {
      ((Settings)secondary).appName = value;
      return;
    }
    if ("ga_appVersion".equals(key))
    {
      ((Settings)secondary).appVersion = value;
      return;
    }
    if ("ga_logLevel".equals(key))
    {
      ((Settings)secondary).logLevel = value;
      return;
    }
    ((ContainerContext)primary).getMonitor().logWarning("String xml configuration name not recognized", key);
  }
  
  /**
   * Updates the nearest scope that already has the key and never creates one. If no scope up to
   * the root has it, it throws.
   */
  public void setSymbol(String key, Value<?> value)
  {
    if ((secondary != null) && (((Map)secondary).containsKey(key)))
    {
      ((Map)secondary).put(key, value);
      return;
    }
    if (primary == null)
    {
      throw new IllegalStateException("Trying to modify a non existent symbol: " + key);
    }
    ((TaggedHolder)primary).setSymbol(key, value);
  }
}
