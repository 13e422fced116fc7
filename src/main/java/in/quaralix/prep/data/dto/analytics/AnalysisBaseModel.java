/*
 * Top-level analysis response decoded by Moshi from its JSON keys. It bundles the newer and older
 * analysis payloads, AI coaching, pre-roll data, attempt tables and event info. The implicit
 * no-arg constructor runs the field initializers, and Moshi overwrites only the keys present, so
 * those initial values survive a missing key.
 */
package in.quaralix.prep.data.dto.analytics;

import com.squareup.moshi.Json;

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

    @Json(name = "analysis")
    public AnalyticsModel analyticsModel;

    @Json(name = "analysisold")
    public SummeryModel summeryModel;

    @Json(name = "aicoach")
    public AiCoachingModel aiCoaching;

    @Json(name = "preroll")
    public PreRollDataModel preroll;

    @Json(name = "webview")
    public String detailAnalysisWebView;

    @Json(name = "attempts")
    public List<List<String>> attempts;

    @Json(name = "reattempt")
    public List<Object> reattempt;

    @Json(name = "firebasedata")
    public FirebaseData firebaseData;

    @Json(name = "showshare")
    public int showShare;

    /**
     * Filled from the key analysisv4, not from a key named after the field, and stays 0 when that
     * key is missing.
     */
    @Json(name = "analysisv4")
    public int showOldResponse = 0;

    @Json(name = "solnurl")
    public String solutionUrl;

    @Json(name = "table")
    public List<List<String>> tableList;

    @Json(name = "usenewtestapp")
    public int useNewTestApp;

    /**
     * Starts as an empty map, so a missing ctinfo gives callers no null, but an explicit JSON null
     * still overwrites it.
     */
    @Json(name = "ctinfo")
    public Map<String, Object> cleverTapEvents = new HashMap<>();

    @Json(name = "auth")
    public String isAuthenticated = "-1";
}
