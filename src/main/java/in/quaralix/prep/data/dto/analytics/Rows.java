/*
 * One section row from JSON: a name, a description and two nullable Double values, value and
 * percval.
 */
package in.quaralix.prep.data.dto.analytics;

import com.squareup.moshi.Json;

public class Rows {
    @Json(name = "name")
    public String name;
    @Json(name = "value")
    public Double value;
    @Json(name = "desc")
    public String desc;
    @Json(name = "percval")
    public Double percval;
}
