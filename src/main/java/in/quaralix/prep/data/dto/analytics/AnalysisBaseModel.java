package in.quaralix.prep.data.dto.analytics;

import A8.i;

import in.quaralix.prep.data.dto.FirebaseData;
import in.quaralix.prep.data.dto.mock.PreRollDataModel;
import in.quaralix.prep.data.dto.testsummary.AiCoachingModel;
import in.quaralix.prep.data.dto.testsummary.SummeryModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base model for the analysis data.
 */
public class AnalysisBaseModel {

    @i(name = "analysis")
    public AnalyticsModel analyticsModel;

    @i(name = "analysisold")
    public SummeryModel summeryModel;

    @i(name = "aicoach")
    public AiCoachingModel aiCoaching;

    @i(name = "preroll")
    public PreRollDataModel preroll;

    @i(name = "webview")
    public String detailAnalysisWebView;

    @i(name = "attempts")
    public List<List<String>> attempts;

    @i(name = "reattempt")
    public List<Object> reattempt;

    @i(name = "firebasedata")
    public FirebaseData firebaseData;

    @i(name = "showshare")
    public int showShare;

    /**
     * Starts at 0 when the response omits "analysisv4".
     */
    @i(name = "analysisv4")
    public int showOldResponse = 0;

    @i(name = "solnurl")
    public String solutionUrl;

    @i(name = "table")
    public List<List<String>> tableList;

    @i(name = "usenewtestapp")
    public int useNewTestApp;

    /**
     * Starts as an empty map so a response without "ctinfo" leaves a non-null map for callers.
     */
    @i(name = "ctinfo")
    public Map<String, Object> cleverTapEvents = new HashMap<>();

    /**
     * Defaults to "-1" when the response has no "auth" key, so it is never null from that path
     * alone.
     */
    @i(name = "auth")
    public String isAuthenticated = "-1";
}
