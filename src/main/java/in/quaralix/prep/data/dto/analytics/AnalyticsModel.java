/*
 * Holds the analysis page: a title, share data, a solution link and a list of tabs, each tab
 * having a title and its blocks.
 */
package in.quaralix.prep.data.dto.analytics;

import com.squareup.moshi.Json;

import in.quaralix.prep.data.dto.testsummary.SummeryBaseResponse;

import java.util.List;

/**
 * Model class for the analytics data.
 */
public class AnalyticsModel {
    @Json(name = "title")
    public String title;

    @Json(name = "sharedata")
    public SummeryBaseResponse summaryShareData;

    @Json(name = "tabs")
    public List<AnalyticsData> tabs;

    @Json(name = "solutionurl")
    public String solutionUrl;
}
