package in.quaralix.prep.data.dto.analytics;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * Class for the analytics data model
 */
public class AnalyticsData {

    @Json(name = "title")
    public String title;

    /**
     * Blocks within one analytics tab, in response order.
     */
    @Json(name = "blocks")
    public List<Blocks> blocks;
}
