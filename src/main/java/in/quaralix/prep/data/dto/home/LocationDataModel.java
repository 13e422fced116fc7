package in.quaralix.prep.data.dto.home;

import A8.i;

import in.quaralix.prep.data.dto.FirebaseData;

import java.util.Map;

/**
 * Only tracking and auth fields are mapped; locationAuth defaults to "-1".
 */
public class LocationDataModel {



    @i(name = "ctinfo")
    public Map<String, Object> cleverTapEvents;

    @i(name = "auth")
    public String locationAuth = "-1";

    @i(name = "firebasedata")
    public FirebaseData firebaseData;
}
