/*
 * Singleton countdown bound to a TextView. start2 launches a variant-0 CountdownTicker from either
 * the full clock or remainingMillis, and the ticker writes back the remaining time, the text and
 * state codes. pause cancels without clearing remainingMillis so resume can continue from it,
 * while reset cancels and clears it. The listener receives state 2 on pause, 3 on resume and 4 on
 * reset, and states 1 and 5 through the ticker. textView and clock must be set before start2.
 */
package timer;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.io.IOException;

import time.TimeSpan;
import ui.TimerListener;

public final class LoaderController {
    public static LoaderController instance;
    public TextView textView;
    public TimerListener listener;
    /**
     * Stays non-null after cancel, and resume checks it to know a countdown was started.
     */
    public CountDownTimer timer;
    /**
     * Threshold below which ticks report state 1; 180000 ms by default.
     */
    public long totalMillis;
    /**
     * Updated on each tick; pause leaves it as is, while reset and finishing set it to 0.
     */
    public long remainingMillis;
    public boolean running;
    public TimeSpan clock;

    public static synchronized LoaderController getInstance() {
        synchronized (LoaderController.class) {
            if (instance == null) {
                instance = new LoaderController();
                instance.totalMillis = 180000L;
                instance.remainingMillis = 0L;
                instance.running = false;
            }
            return instance;
        }
    }

    public final void reset() {
        // running is cleared even when no timer exists, but the listener and text are touched only
        // when one does.
        running = false;
        if (timer != null) {
            timer.cancel();
            remainingMillis = 0L;
            TimerListener currentListener = listener;
            if (currentListener != null) {
                currentListener.onStateChanged(4);
            }
            if (textView != null) {
                textView.setText("00:00:00");
            }
        }
    }

    public final void pause() {
        // Pausing a stopped controller does nothing, so state 2 is not sent twice.
        if (running) {
            if (timer != null) {
                timer.cancel();
                TimerListener currentListener = listener;
                if (currentListener != null) {
                    currentListener.onStateChanged(2);
                }
            }
            running = false;
        }
    }

    public final void resume() {
        // State 3 is sent only when start2 succeeded.
        if (!running && timer != null) {
            try {
                // start2 rethrows its IOException unchecked; this keeps the catch below valid
                if (false) {
                    throw (IOException) null;
                }
                start2(true);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            TimerListener currentListener = listener;
            if (currentListener != null) {
                currentListener.onStateChanged(3);
            }
        }
    }

    public final void updateDisplay() {
        if (clock == null) {
            return;
        }
        // Multiplying by 1000 and dividing back leaves the clock's seconds minus one; a 90 s clock
        // shows "00:01:29".
        long secondsLeft = ((clock.seconds() - 1) * 1000L) / 1000L;
        int hours = (int) (secondsLeft / 3600L);
        int minutes = (int) ((secondsLeft - hours * 3600) / 60L);
        int seconds = (int) (secondsLeft % 60L);
        if (textView != null) {
            textView.setText(new StringBuilder().append(hours < 10 ? ("0" + hours) : Integer.valueOf(hours)).append(":").append(minutes < 10 ? ("0" + minutes) : Integer.valueOf(minutes)).append(":").append(seconds < 10 ? ("0" + seconds) : Integer.valueOf(seconds)).toString());
        }
    }

    public final void start2(boolean resume) {
        try {
            // A missing TextView or a zero start is rethrown through sneakyThrow, so callers get
            // the NullPointerException or the checked IOException without a throws clause.
            if (textView == null) throw new NullPointerException("textview is null");
            if (running && timer != null) {
                timer.cancel();
                running = false;
            }
            if (clock.seconds() == 0L && remainingMillis == 0L) throw new IOException("starting time cannot be 0");
            // resume true continues from the last tick's remaining time; false starts over from
            // the clock.
            long desiredMillis = resume ? remainingMillis : clock.seconds() * 1000L;
            // An already running timer was cancelled above, so a new one starts here.
            if (!running) {
                running = true;
                timer = new CountdownTicker(0, desiredMillis, this).start();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
