/*
 * Counts down with a tick each second and serves one of two targets, chosen by which constructor
 * ran: a StageNativeActivity (mode 0) or a CTFirebaseMessagingReceiver (mode 1). For the activity,
 * each tick updates a progress indicator and a seconds label, and the finish checks the keyboard
 * view. For the receiver, ticks do nothing and the finish ends the receiver's broadcast. The
 * target field holds either object, so mode decides which cast onTick and onFinish make.
 */
package app.ui.videocall;

import android.os.CountDownTimer;

import app.base.BaseActivity;
import app.binding.StageCallBinding;

import com.clevertap.android.sdk.pushnotification.fcm.CTFirebaseMessagingReceiver;
import com.clevertap.android.sdk.pushnotification.fcm.CTFirebaseMessagingReceiverAccess;

import in.quaralix.prep.ui.component.videocall.StageNativeActivity;

public final class StageCountdownTimer extends CountDownTimer {
    /**
     * Set by the constructor: 0 with an activity target, 1 with a receiver target.
     */
    public final int mode;
    public final Object target;

    public StageCountdownTimer(CTFirebaseMessagingReceiver targetReceiver, long durationMillis) {
        super(durationMillis, 1000);
        this.mode = 1;
        this.target = targetReceiver;
    }

    private final void resetTimer(long delayMs) {
    }

    public StageCountdownTimer(long durationMillis, StageNativeActivity stageNativeClass) {
        super(durationMillis, 1000);
        this.mode = 0;
        this.target = stageNativeClass;
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        switch (this.mode) {
            case 0:
                BaseActivity stageNativeActivity = (StageNativeActivity) this.target;
                try {
                    // Truncated whole seconds, so 30 500 ms gives 30. Progress is seconds*100/60:
                    // 30 000 ms shows 50, 45 000 ms shows 75, and a duration above 60 s starts
                    // above 100.
                    long seconds = millisUntilFinished / 1000L;
                    int state = StageNativeActivity.STATE_IDLE;
                    ((StageCallBinding) stageNativeActivity.getBinding()).progressIndicator.setProgress((int) (Math.round((double) seconds) * 100 / 60));
                    ((StageCallBinding) stageNativeActivity.getBinding()).timerText.setText(String.valueOf(seconds));
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                return;
        }
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        switch (this.mode) {
            case 0:
                StageNativeActivity stageNativeActivity = (StageNativeActivity) this.target;
                try {
                    int state = StageNativeActivity.STATE_IDLE;
                    // Visibility 0 is View.VISIBLE. Only while the keyboard view is visible is a
                    // StageDelayedTask with argument 1 posted to the UI thread.
                    if (((StageCallBinding) stageNativeActivity.getBinding()).keyboardView.getVisibility() == 0) {
                        stageNativeActivity.runOnUiThread(new StageDelayedTask(stageNativeActivity, 1));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                // Any mode other than 0 ends the receiver's pending broadcast here (its life time
                // is over). Unlike mode 0, exceptions are not caught.
                CTFirebaseMessagingReceiverAccess.finishOnTimeout((CTFirebaseMessagingReceiver) this.target);
                return;
        }
    }
}
