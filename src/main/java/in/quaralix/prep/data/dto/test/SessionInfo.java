/*
 * Holds one start and end time pair as strings, keyed st and end for Moshi.
 */
package in.quaralix.prep.data.dto.test;

import com.squareup.moshi.Json;

import java.util.List;

public class SessionInfo {
    @Json(name = "st")
    public String startTime;

    @Json(name = "end")
    public String endTime;

    /**
     * Reads index 0 as the start and index 1 as the end. A list shorter than two throws
     * IndexOutOfBoundsException, and any extra elements are ignored.
     */
    public SessionInfo(List<String> value) {
        this.startTime = value.get(0);
        this.endTime = value.get(1);
    }
}
