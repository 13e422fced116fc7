package ui;

/**
 * Callbacks of the test timers (timer.LoaderController, timer.AdvertisingInfo): state 1 under the
 * warning threshold, 2 paused, 3 resumed, 4 reset, 5 finished; showTime gets the text to show.
 */
public interface TimerListener {
    void onStateChanged(int state);

    default void showTime(String time) {
    }
}
