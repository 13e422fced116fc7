/*
 * One summary entry decoded by Moshi: an icon, two titles and a subtitle, each null when absent.
 */
package in.quaralix.prep.data.dto.analytics;

import com.squareup.moshi.Json;

public class AnalyticsSummaryItem {
    @Json(name = "icon")
    public String icon;
    @Json(name = "title1")
    public String title1;
    @Json(name = "title2")
    public String title2;
    @Json(name = "subtitle")
    public String subtitle;
}
