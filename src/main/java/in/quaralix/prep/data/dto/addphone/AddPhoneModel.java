/*
 * Moshi maps ctinfo to an event map and auth to a string that stays "-1" unless the JSON sets it.
 */
package in.quaralix.prep.data.dto.addphone;

import com.squareup.moshi.Json;

import java.util.Map;

/**
 * Response for add phone number.
  */
public class AddPhoneModel {

    @Json(name = "ctinfo")
    public Map<String, Object> cleverTapEvents;

    @Json(name = "auth")
    public String isAuthenticated = "-1";

    public AddPhoneModel(){}
}
