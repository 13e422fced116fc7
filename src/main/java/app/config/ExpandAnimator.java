/*
 * Runnable that walks an integer one unit at a time from a start value to an end value for an
 * ExpandableTextView. It sends each step to the view's handler as a what-2 message with the value
 * in arg1, then sends a closing message whose what the caller chooses.
 */
package app.config;

import android.os.Message;

import in.quaralix.prep.utils.ExpandableTextView;

public final class ExpandAnimator implements Runnable {
    public final ExpandableTextView view;
    public final int startValue;
    public final int endValue;
    public final int endWhat;

    public ExpandAnimator(ExpandableTextView expandableTextView, int i, int i2, int i3) {
        this.view = expandableTextView;
        this.startValue = i;
        this.endValue = i2;
        this.endWhat = i3;
    }

    // Posts one step message per unit from the start value to the end value, then the final message.
    @Override // java.lang.Runnable
    public final void run() {
        int current = this.startValue;
        int target = this.endValue;
        ExpandableTextView expandableTextView = this.view;
        try {
            // Rising case, e.g. 3 to 6: it sends 4, 5 and 6, sleeping stepDelay before each. When
            // the values are equal, both loops are skipped and only the closing message goes out.
            if (current < target) {
                while (true) {
                    int next = current + 1;
                    if (current >= target) {
                        break;
                    }
                    Message message = expandableTextView.handler.obtainMessage(2, next, 0);
                    try {
                        // Thread.sleep blocks the running thread, so a full run takes steps times
                        // stepDelay. An interrupt is only printed, and stepping continues.
                        Thread.sleep(expandableTextView.stepDelay);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    expandableTextView.handler.sendMessage(message);
                    current = next;
                }
            } else if (current > target) {
                while (true) {
                    int next = current - 1;
                    if (current <= target) {
                        break;
                    }
                    Message message2 = expandableTextView.handler.obtainMessage(2, next, 0);
                    try {
                        Thread.sleep(expandableTextView.stepDelay);
                    } catch (InterruptedException e2) {
                        e2.printStackTrace();
                    }
                    expandableTextView.handler.sendMessage(message2);
                    current = next;
                }
            }
            // The closing message carries the target in arg1. Any exception anywhere in the run is
            // swallowed, so the view gets no further messages after it.
            Message message3 = expandableTextView.handler.obtainMessage(this.endWhat, target, 0);
            expandableTextView.handler.sendMessage(message3);
        } catch (Exception e3) {
        }
    }
}
