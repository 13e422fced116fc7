package in.quaralix.prep.data.dto.analytics;

import A8.i;

import java.util.List;

/**
 * Class for the analytics data model
 */
public class AnalyticsData {

    @i(name = "title")
    public String title;

    /**
     * Blocks within one analytics tab, in response order.
     */
    @i(name = "blocks")
    public List<Blocks> blocks;
}
