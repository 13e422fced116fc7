/*
 * Decodes the icon, title1, title2 and subtitle keys into string fields, the same shape as
 * AnalyticsSummaryItem.
 */
package in.quaralix.prep.data.dto.analytics;

import com.squareup.moshi.Json;

public class Items {
    @Json(name = "icon")
    public String icon;
    @Json(name = "title1")
    public String title1;
    @Json(name = "title2")
    public String title2;
    @Json(name = "subtitle")
    public String subtitle;
}
