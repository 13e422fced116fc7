package in.quaralix.prep.data.dto.analytics;

import A8.i;

import in.quaralix.prep.data.dto.testsummary.SummeryBaseResponse;

import java.util.List;

/**
 * Model class for the analytics data.
 */
public class AnalyticsModel {
    @i(name = "title")
    public String title;

    /**
     * Share data reuses the summary response type.
     */
    @i(name = "sharedata")
    public SummeryBaseResponse summaryShareData;

    @i(name = "tabs")
    public List<AnalyticsData> tabs;

    @i(name = "solutionurl")
    public String solutionUrl;
}
