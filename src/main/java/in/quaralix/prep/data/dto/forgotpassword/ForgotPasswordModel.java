/*
 * Moshi-mapped response with the `reset` string, the `ctinfo` event map and an `auth` string that
 * starts as "-1".
 */
package in.quaralix.prep.data.dto.forgotpassword;

import com.squareup.moshi.Json;

import java.util.Map;

public class ForgotPasswordModel {

    @Json(name = "reset")
    public String resetKey;

    @Json(name = "ctinfo")
    public Map<String, Object> cleverTapEvents;

    @Json(name = "auth")
    public String isAuthenticated = "-1";
}
