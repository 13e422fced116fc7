package in.quaralix.prep.data.dto.playerview;

import A8.i;

import in.quaralix.prep.data.dto.FirebaseData;

import java.util.List;
import java.util.Map;

/**
 * Player settings from the server; missing keys keep the defaults below, so strings start empty
 * rather than null.
 */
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


    @i(name = "ping")
    public Map<String, Object> ping = null;


    @i(name = "picture_in_picture")
    public int pictureInPicture = 0;


    @i(name = "enable_ivs_player_mode")
    public boolean enableIVSPlayerMode = false;

    @i(name = "error_code_list")
    public List<Integer> errorCodesList = null;



    /**
     * The activeUrl
     */
    @i(name = "activeurl")
    private String activeUrl;




    /**
     * The videoKey
     */
    @i(name = "native_video_url_key")
    private String videoKey;



    /**
     * The videoTitle
     */
    @i(name = "native_video_title")
    private String videoTitle;

    /**
     * The videoUrl
     */
    @i(name = "native_video_url")
    private String videoUrl;

    /**
     * The videoValue
     */
    @i(name = "native_video_url_value")
    private String videoValue;

    @i(name = "playerfailedurl")
    public String playerFailedUrl = "";

    @i(name = "state")
    public String videoState = "";


    @i(name = "ctinfo")
    public Map<String, Object> cleverTapEvents;

    /**
     * The isAuthenticated
     */
    @i(name = "auth")
    public String isAuthenticated = "-1";


    @i(name = "firebasedata")
    public FirebaseData firebaseData;

    @i(name = "boxtitle")
    public String boxtitle = "";

    @i(name = "ukey")
    public String uKey = "";

    @i(name = "data")
    public LiveStreamData liveStreamData;



    @i(name = "timeoffset")
    public int timeoffset = 0;

    @i(name = "showdownload")
    public boolean showDownload = false;

}
