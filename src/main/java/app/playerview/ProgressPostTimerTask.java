package app.playerview;

import in.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity;

import java.util.TimerTask;

/**
 * Timer task that posts a task to the activity's handler.
 */
public final class ProgressPostTimerTask extends TimerTask {
    public final NativeVideoPlayerActivity $receiver;

    public ProgressPostTimerTask(final NativeVideoPlayerActivity $receiver) {
        this.$receiver = $receiver;
    }

    /**
     * Runs on the Timer thread, so UI work is handed to the activity's handler instead of done
     * here.
     */
    @Override
    public final void run() {
        try {
            this.$receiver.scheduleHandler.post(new ActivityTaskRunnable(this.$receiver, 8));
        } catch (Exception ex) {
            // Failures are printed, keeping the timer alive for later runs.
            ex.printStackTrace();
        }
    }
}
