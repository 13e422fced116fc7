/*
 * Holds a process-wide countdown. start3 starts a CountdownTicker over the clock's seconds; as it
 * ticks and finishes, the ticker writes lastTick and pushes formatted time text and state codes to
 * the listener. updateDisplay shows the starting value before ticking begins. getText exposes the
 * clock only when the SDK is initialised with its app-events feature on. Fields are public and
 * shared with CountdownTicker, and clock must be set before start3.
 */
package timer;

import android.os.CountDownTimer;

import java.io.IOException;

import time.TimeSpan;
import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;
import ui.TimerListener;

/**
 * Singleton timer state; clock holds a TimeSpan in updateDisplay and start3 but getText returns
 * it as a String.
 */
public final class AdvertisingInfo {
    /**
     * Lazily created singleton, so callers share one timer through it.
     */
    public static AdvertisingInfo instance;
    public static AdvertisingInfo backupInstance;
    /**
     * Milliseconds left at the latest tick; reset to 0 when the countdown finishes with a listener
     * present.
     */
    public long lastTick;
    public Object clock;
    public Object timer;
    public boolean running;
    public Object listener;

    /**
     * The method is already synchronized, so the inner block takes the same class lock again; the
     * first call creates and initialises the instance.
     */
    public static synchronized AdvertisingInfo getInstance() {
        synchronized (AdvertisingInfo.class) {
            if (instance == null) {
                instance = new AdvertisingInfo();
                instance.lastTick = 0L;
                instance.running = false;
            }
            return instance;
        }
    }

    public String getText() {
        // Returns null unless the SDK is initialised and its app-events feature is on.
        if (FacebookSdk.isInitialized() && FeatureManager.isEnabled(FeatureManager.Feature.AppEvents)) {
            return this.clock == null ? null : this.clock.toString();
        }
        return null;
    }

    public void updateDisplay() {
        TimeSpan clock = (TimeSpan) this.clock;
        if (clock == null) {
            return;
        }

        // Shows one second less than the clock's total: 3661 seconds becomes 3660, split into 1
        // hour, 1 minute and 0 seconds.
        long millisLeft = (clock.seconds() - 1) * 1000L;
        long secondsLeft = millisLeft / 1000L;

        int hours = (int) (secondsLeft / 3600L);
        int minutes = (int) ((secondsLeft - hours * 3600) / 60L);
        int seconds = (int) (secondsLeft % 60L);

        TimerListener callback = (TimerListener) listener;
        if (callback != null) {
            StringBuilder sb = new StringBuilder();

            String hoursText;
            // Hours under 10 get " 0", 10 to 99 a single leading space, and 100 or more none: 5
            // gives " 05" and 42 gives " 42".
            if (hours < 10) {
                hoursText = (" 0" + hours);
            } else if (hours >= 100) {
                hoursText = String.valueOf(hours);
            } else {
                hoursText = (" " + hours);
            }
            sb.append(hoursText).append(":");

            String minutesText = minutes < 10 ? ("0" + minutes) : String.valueOf(minutes);
            sb.append(minutesText).append(":");

            String timerText = seconds < 10 ? ("0" + seconds) : String.valueOf(seconds);
            sb.append(timerText);

            callback.showTime(sb.toString());
        }
    }

    public void start3() throws IOException {
        if (running && timer != null) {
            ((CountDownTimer) timer).cancel();
            running = false;
        }
        // Start is refused only when both the clock and lastTick are zero.
        if (((TimeSpan) clock).seconds() == 0L && lastTick == 0L) {
            throw new IOException("starting time cannot be 0");
        }
        // The countdown always runs from the full clock value, not from lastTick.
        long idleVal = ((TimeSpan) clock).seconds() * 1000L;
        // A running timer is cancelled above and replaced here, since running was cleared.
        if (!running) {
            running = true;
            timer = new CountdownTicker(1, idleVal, this).start();
        }
    }
}
