/*
 * A legend entry decoded by Moshi: a color string and a name.
 */
package in.quaralix.prep.data.dto.analytics;

import com.squareup.moshi.Json;

public class Legends {
    @Json(name = "color")
    public String color;
    @Json(name = "name")
    public String name;
}
