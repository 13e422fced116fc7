/*
 * Moshi-mapped response with the `ctinfo` event map, `firebasedata`, and the `auth` value held in
 * locationAuth, which starts as "-1".
 */
package in.quaralix.prep.data.dto.home;

import com.squareup.moshi.Json;

import in.quaralix.prep.data.dto.FirebaseData;

import java.util.Map;

public class LocationDataModel {



    @Json(name = "ctinfo")
    public Map<String, Object> cleverTapEvents;

    @Json(name = "auth")
    public String locationAuth = "-1";

    @Json(name = "firebasedata")
    public FirebaseData firebaseData;
}
