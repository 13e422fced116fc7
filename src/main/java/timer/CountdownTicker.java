/*
 * Counts down in one-second ticks and reports to one of two owners, picked by variant. Variant 0
 * drives a LoaderController: it stores the remaining time, writes zero-padded text to its TextView
 * and reports state 1 once below the controller's total. Any other variant drives an
 * AdvertisingInfo: it stores lastTick, sends space-padded hour text to the listener and reports
 * state 1 below three minutes. On finish, both show "00:00:00" and report state 5.
 */
package timer;

import android.os.CountDownTimer;

import ui.TimerListener;

public final class CountdownTicker extends CountDownTimer {
    public int hours;
    public int minutes;
    /**
     * 0 means the owner is a LoaderController and any other value an AdvertisingInfo; the casts
     * fail if these do not match.
     */
    public final int variant;
    public final Object owner;
    public int seconds;

    public CountdownTicker(int variant, long totalMillis, Object owner) {
        // The interval is fixed at 1000 ms, so onTick fires about once a second until totalMillis
        // runs out.
        super(totalMillis, 1000L);
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final void onFinish() {
        switch (this.variant) {
            case 0: {
                LoaderController controller = (LoaderController) this.owner;
                if (controller.textView != null) {
                    controller.textView.setText("00:00:00");
                }
                // Clearing the remaining time leaves a later start2(true) nothing to resume from;
                // if the clock is also zero, start2 then throws.
                controller.remainingMillis = 0L;
                TimerListener listener = controller.listener;
                if (listener != null) {
                    listener.onStateChanged(5);
                    return;
                }
                return;
            }
            default: {
                AdvertisingInfo info = (AdvertisingInfo) this.owner;
                TimerListener listener = (TimerListener) info.listener;
                // The text and lastTick are reset only when a listener exists; without one,
                // lastTick keeps its last value.
                if (listener != null) {
                    listener.showTime("00:00:00");
                    info.lastTick = 0L;
                    ((TimerListener) info.listener).onStateChanged(5);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onTick(long remaining) {
        switch (this.variant) {
            case 0: {
                LoaderController controller = (LoaderController) this.owner;
                controller.remainingMillis = remaining;
                // For example, remaining 3725000 ms gives 3725 s, split into 1 hour, 2 minutes and
                // 5 seconds.
                long secondsLeft = remaining / 1000L;
                this.hours = (int) (secondsLeft / 3600L);
                this.minutes = (int) ((secondsLeft - (this.hours * 3600)) / 60L);
                this.seconds = (int) (secondsLeft % 60L);
                if (controller.textView != null) {
                    // Text is written only once remaining has fallen to at most the clock minus
                    // one second, the value updateDisplay shows first. For a 60 s clock the
                    // threshold is 59000 ms, so earlier ticks leave the starting text.
                    long lastTick = (controller.clock.seconds() - 1L) * 1000L;
                    if (lastTick >= controller.remainingMillis) {
                        controller.textView.setText(new StringBuilder().append(hours < 10 ? "0" + this.hours : Integer.valueOf(this.hours)).append(":").append(minutes < 10 ? "0" + this.minutes : Integer.valueOf(this.minutes)).append(":").append(seconds < 10 ? "0" + this.seconds : Integer.valueOf(this.seconds)).toString());
                    }
                }
                // totalMillis starts at 180000 in getInstance, so state 1 is reported on each tick
                // under three minutes unless that field is changed.
                if (remaining < controller.totalMillis) {
                    TimerListener listener = controller.listener;
                    if (listener != null) {
                        listener.onStateChanged(1);
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                AdvertisingInfo info = (AdvertisingInfo) this.owner;
                info.lastTick = remaining;
                long secondsLeft2 = remaining / 1000L;
                this.hours = (int) (secondsLeft2 / 3600L);
                this.minutes = (int) ((secondsLeft2 - (this.hours * 3600)) / 60L);
                this.seconds = (int) (secondsLeft2 % 60L);
                TimerListener listener = (TimerListener) info.listener;
                if (listener != null) {
                    // Hours below 10 become " 0h", below 100 " h", and larger values stay bare,
                    // matching AdvertisingInfo.updateDisplay.
                    String hoursText = this.hours < 10 ? " 0" + this.hours : this.hours < 100 ? " " + this.hours : String.valueOf(this.hours);
                    listener.showTime(new StringBuilder().append(hoursText).append(":").append(minutes < 10 ? "0" + this.minutes : Integer.valueOf(this.minutes)).append(":").append(seconds < 10 ? "0" + this.seconds : Integer.valueOf(this.seconds)).toString());
                }
                // Uses a fixed threshold of 180000 ms, three minutes, unlike variant 0, which
                // reads the controller's totalMillis.
                if (remaining < 180000L) {
                    TimerListener currentListener = (TimerListener) info.listener;
                    if (currentListener != null) {
                        currentListener.onStateChanged(1);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
