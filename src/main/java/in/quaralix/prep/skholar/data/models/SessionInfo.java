/*
 * Holds a start and end time string, serialized under the st and end keys.
 */
package in.quaralix.prep.skholar.data.models;

import com.squareup.moshi.Json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SessionInfo {

    /**
     * Element 0 becomes startTime and element 1 becomes endTime. A list with fewer than two
     * elements throws IndexOutOfBoundsException, and any elements past index 1 are ignored.
     */
    public SessionInfo(ArrayList<String> timeList) {
        startTime = timeList.get(0);
        endTime = timeList.get(1);
    }

    @Json(name = "st")
    @SerializedName("st")
    public String startTime;

    @Json(name = "end")
    @SerializedName("end")
    public String endTime;

}
