/*
 * Hooks the app's activity lifecycle from a ContentProvider's onCreate so that foreground and
 * background changes can be sent to nativeOnAppBackgrounded. The provider answers no queries.
 * ActivityLifecycleListener reads and writes its state: the main handler, the started-activity
 * count and the foreground flag. The static shouldReport flag and its lock gate every report.
 */
package com.amazonaws.ivs.broadcast;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

/**
 * This is a ContentProvider subclass that registers a callback on the application's lifecycle.
 */
public class BackgroundDetector extends ContentProvider {

  private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleListener(this);

  Handler mainHandler;

  int activityCount = 0;
  /**
   * Starts true, so the first activity start after launch sends no foreground report; only a
   * background report sets it back to false.
   */
  boolean alreadyReportedForeground = true;

  static final Object shouldReportLock = new Object();
  static boolean shouldReport;

  static public void shouldReport(boolean report) {
    synchronized (shouldReportLock) {
      shouldReport = report;
    }
  }

  @Override
  public boolean onCreate() {
    Context context = getContext();
    if (context == null || !(context.getApplicationContext() instanceof Application)) {
      Logging.w("Null or non-Application context; unable to analyze app lifecycle");
      // Returns true even here, which leaves mainHandler null and no callbacks registered, so
      // nothing is ever reported.
      return true;
    }
    Application app = (Application)context.getApplicationContext();

    // The handler is created before the callbacks are registered, because the listener posts to it
    // on the first activity start.
    mainHandler = new Handler(context.getMainLooper());
    app.registerActivityLifecycleCallbacks(lifecycleCallbacks);

    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    return null;
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }

  static native void nativeOnAppBackgrounded(boolean isBackgrounded);
}
