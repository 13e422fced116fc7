/*
 * Moshi-mapped player configuration: native video URL, key, value, title and active URL, plus
 * flags for picture in picture, IVS player mode and download, an error code list, a ping map, live
 * stream data and a time offset, alongside the usual `ctinfo`, `auth` and `firebasedata` blocks.
 * The video fields are private and have getters but no setters, so in this class only JSON mapping
 * fills them. The remaining fields are public, and their initial values stand whenever the
 * response omits the key.
 */
package in.quaralix.prep.data.dto.playerview;

import com.squareup.moshi.Json;

import in.quaralix.prep.data.dto.FirebaseData;

import java.util.List;
import java.util.Map;

public class NativePlayerItem {


    /**
     * @return The activeUrl
     */
    public String getActiveUrl() {
        return activeUrl;
    }

    /**
     * @return The videoKey
     */
    public String getVideoKey() {
        return videoKey;
    }

    /**
     * @return The videoTitle
     */
    public String getVideoTitle() {
        return videoTitle;
    }

    /**
     * @return The videoUrl
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * @return The videoValue
     */
    public String getVideoValue() {
        return videoValue;
    }


    @Json(name = "ping")
    public Map<String, Object> ping = null;


    /**
     * Holds the raw integer from `picture_in_picture`; 0 when absent.
     */
    @Json(name = "picture_in_picture")
    public int pictureInPicture = 0;


    @Json(name = "enable_ivs_player_mode")
    public boolean enableIVSPlayerMode = false;

    /**
     * Null when the response has no `error_code_list`, so readers must check before iterating.
     */
    @Json(name = "error_code_list")
    public List<Integer> errorCodesList = null;



    /**
     * The activeUrl
     */
    @Json(name = "activeurl")
    private String activeUrl;




    /**
     * The videoKey
     */
    @Json(name = "native_video_url_key")
    private String videoKey;



    /**
     * The videoTitle
     */
    @Json(name = "native_video_title")
    private String videoTitle;

    /**
     * The videoUrl
     */
    @Json(name = "native_video_url")
    private String videoUrl;

    /**
     * The videoValue
     */
    @Json(name = "native_video_url_value")
    private String videoValue;

    /**
     * Empty-string defaults here and on state, boxtitle, ukey and downloadlogurl let callers test
     * isEmpty without a null check when the key is missing.
     */
    @Json(name = "playerfailedurl")
    public String playerFailedUrl = "";

    @Json(name = "state")
    public String videoState = "";


    @Json(name = "ctinfo")
    public Map<String, Object> cleverTapEvents;

    /**
     * The isAuthenticated
     */
    @Json(name = "auth")
    public String isAuthenticated = "-1";


    @Json(name = "firebasedata")
    public FirebaseData firebaseData;

    @Json(name = "boxtitle")
    public String boxtitle = "";

    @Json(name = "ukey")
    public String uKey = "";

    /**
     * Nested object under `data`; null when absent.
     */
    @Json(name = "data")
    public LiveStreamData liveStreamData;



    /**
     * Raw integer from `timeoffset`, 0 when absent; no unit is given here.
     */
    @Json(name = "timeoffset")
    public int timeoffset = 0;

    @Json(name = "showdownload")
    public boolean showDownload = false;

    /** Where a started download of the lesson is logged (the player adds the quality). */
    @Json(name = "downloadlogurl")
    public String downloadLogUrl = "";

}
