/*
 * Holds a podcast response whose three fields carry both Gson and Moshi annotations with the same
 * JSON keys, so either library fills them the same way.
 */
package in.quaralix.prep.data.dto.podcast;

import com.squareup.moshi.Json;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class PodcastModel {

    @SerializedName("pod")
    @Json(name = "pod")
    public List<List<Object>> podCastList;

    @SerializedName("ctinfo")
    @Json(name = "ctinfo")
    public Map<String, Object> cleverTapEvents;

    /**
     * Starts as the string "-1", which stays in place when the parsed JSON has no "auth" key.
     */
    @SerializedName("auth")
    @Json(name = "auth")
    public String isAuthenticated = "-1";
}
