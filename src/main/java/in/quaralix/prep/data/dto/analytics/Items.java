package in.quaralix.prep.data.dto.analytics;

import A8.i;

/**
 * Same field names and JSON keys as AnalyticsSummaryItem.
 */
public class Items {
    @i(name = "icon")
    public String icon;
    @i(name = "title1")
    public String title1;
    @i(name = "title2")
    public String title2;
    @i(name = "subtitle")
    public String subtitle;
}
