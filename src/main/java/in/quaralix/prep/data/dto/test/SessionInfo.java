package in.quaralix.prep.data.dto.test;

import A8.i;

import java.util.List;

/**
 * Built from a list, not from separate arguments.
 */
public class SessionInfo {
    @i(name = "st")
    public String startTime;

    @i(name = "end")
    public String endTime;

    /**
     * Needs at least two entries, or get throws IndexOutOfBoundsException. Entries after the
     * second are ignored.
     */
    public SessionInfo(List<String> value) {
        this.startTime = value.get(0);
        this.endTime = value.get(1);
    }
}
