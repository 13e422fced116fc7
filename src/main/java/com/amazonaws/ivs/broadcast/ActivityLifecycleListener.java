/*
 * Counts started activities for a BackgroundDetector and reports foreground and background changes
 * to native code. Each start or stop changes the detector's activityCount, then posts a check to
 * the detector's main handler. A check reports only while the detector's static shouldReport flag
 * is set, and alreadyReportedForeground keeps a foreground report from repeating.
 */
package com.amazonaws.ivs.broadcast;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

  final BackgroundDetector detector;

  public ActivityLifecycleListener(BackgroundDetector detector) {
    this.detector = detector;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle bundle) {}

  @Override
  public void onActivityDestroyed(Activity activity) {}

  @Override
  public void onActivityPaused(Activity activity) {}

  @Override
  public void onActivityResumed(Activity activity) {}

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

  @Override
  public void onActivityStarted(Activity activity) {
    // A start that comes before the first background report does not report foreground, because
    // alreadyReportedForeground starts out true.
    detector.activityCount += 1;
    detector.mainHandler.post(() -> checkActivityStarted());
  }

  @Override
  public void onActivityStopped(Activity activity) {
    detector.activityCount -= 1;
    // The posted check reads activityCount when it runs, not when it is posted, so a start that
    // arrives before this check runs keeps the count above zero and no background report is sent.
    detector.mainHandler.post(() -> checkActivityStopped());
  }

  private void checkActivityStarted() {
    synchronized (BackgroundDetector.shouldReportLock) {
      if (BackgroundDetector.shouldReport && this.detector.activityCount > 0 && !this.detector.alreadyReportedForeground) {
        BackgroundDetector.nativeOnAppBackgrounded(false);
        this.detector.alreadyReportedForeground = true;
      }
    }
  }

  private void checkActivityStopped() {
    synchronized (BackgroundDetector.shouldReportLock) {
      if (BackgroundDetector.shouldReport && this.detector.activityCount == 0) {
        BackgroundDetector.nativeOnAppBackgrounded(true);
        this.detector.alreadyReportedForeground = false;
      }
    }
  }
}
