/*
 * Timer task that, on each run, posts an ActivityTaskRunnable built with the activity and 8 to the
 * activity's scheduleHandler, so the work runs on that handler's thread, not the timer's.
 */
package app.playerview;

import in.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity;

import java.util.TimerTask;

/**
 * Timer task that posts a task to the activity's handler.
 */
public final class ProgressPostTimerTask extends TimerTask {
    public final NativeVideoPlayerActivity activity;

    public ProgressPostTimerTask(final NativeVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            this.activity.scheduleHandler.post(new ActivityTaskRunnable(this.activity, 8));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
