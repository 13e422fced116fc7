/*
 * Moshi-mapped response with an integer `resp`, a `ctinfo` event map and an `auth` string.
 */
package in.quaralix.prep.data.dto.edge;

import com.squareup.moshi.Json;

import java.util.Map;

public class PostDoubtModel {

    int resp;

    @Json(name = "ctinfo")
    public Map<String, Object> cleverTapEvents;

    /**
     * Starts as "-1" before the JSON is applied.
     */
    @Json(name = "auth")
    public String isAuthenticated = "-1";


    public int getResp() {
        return resp;
    }


    public void setResp(int resp) {
        this.resp = resp;
    }

}
