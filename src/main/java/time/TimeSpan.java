package time;

/** A test's allotted time in whole seconds, read by the timers through seconds(). */
public final class TimeSpan {
    private final long seconds;

    public TimeSpan(long seconds) {
        this.seconds = seconds;
    }

    public TimeSpan(TimeSpan other) {
        this(other.seconds);
    }

    public long seconds() {
        return seconds;
    }
}
