/*
 * Carries the payload of one analysis block as a flat union of fields. These cover scores,
 * progress bars, time comparisons, per-key question counts, tables, summary items, bar graphs and
 * chart axes. A field whose key is missing keeps its initial value. That value is null for every
 * field except showprogress, which is false, and cellType, which is "grid".
 */
package in.quaralix.prep.data.dto.analytics;

import com.squareup.moshi.Json;

import java.util.List;
import java.util.Map;

/**
 * Model class for the block data
 */
public class BlocksData {

    /**
     * Boxed Double rather than double, so a missing or null score stays null and callers must
     * check it before unboxing.
     */
    @Json(name = "score")
    public Double score;

    @Json(name = "scoremax")
    public Double scoremax;

    @Json(name = "showprogress")
    public boolean showprogress;

    @Json(name = "progressheadingtext")
    public String progressHeadingText;

    /**
     * Filled from the key maxprogressvalue, and a JSON number with a fraction fails to decode into
     * these Integer elements.
     */
    @Json(name = "maxprogressvalue")
    public List<Integer> progressMaxValue;

    @Json(name = "section_colours")
    public List<String> sectionColours;

    @Json(name = "perc")
    public Double perc;

    @Json(name = "percentile")
    public String percentile;

    @Json(name = "toppertotaltime")
    public String toppertotaltime;

    @Json(name = "usertotaltime")
    public String usertotaltime;

    @Json(name = "user")
    public Double user;

    @Json(name = "duration")
    public List<Integer> duration;

    @Json(name = "visited")
    public Map<String, List<Integer>> visited;

    @Json(name = "wrong")
    public Map<String, List<Integer>> wrong;

    @Json(name = "correct")
    public Map<String, List<Integer>> correct;

    @Json(name = "accuracy")
    public Map<String, List<Integer>> accuracy;

    @Json(name = "toppertime")
    public List<Double> toppertime;

    @Json(name = "usertime")
    public List<Double> usertime;

    /**
     * Each row is a list of untyped values, so Moshi yields String, Double, Boolean, List or Map
     * elements as the JSON dictates, with every number arriving as a Double.
     */
    @Json(name = "rows")
    public List<List<Object>> tableRowList;

    @Json(name = "items")
    public List<AnalyticsSummaryItem> summaryItems;

    @Json(name = "graphs")
    public List<BarGraphs> graphs;

    @Json(name = "xlabel")
    public String xlabel;

    @Json(name = "ylabel")
    public String ylabel;

    @Json(name = "xvals")
    public List<Double> xvals;

    @Json(name = "yvals")
    public List<Double> yvals;

    @Json(name = "maxxval")
    public Integer maxxval;

    @Json(name = "bargraphxvals")
    public List<Double> bargraphxvals;

    @Json(name = "bargraphyvals")
    public List<String> bargraphyvals;

    @Json(name = "sectionrows")
    public List<Rows> sectionrows;

    @Json(name = "titlerow")
    public List<String> titlerow;

    @Json(name = "lastrow")
    public List<String> lastrow;

    @Json(name = "gaugesaccuracy")
    public String gaugesaccuracy;

    @Json(name = "websharedata")
    public List<String> websharedata;

    /**
     * Defaults to "grid" when celltype is absent from the JSON.
     */
    @Json(name = "celltype")
    public String cellType = "grid";

    @Json(name = "obtainedvalue")
    public List<Double> obtainedValue;

    @Json(name = "sections")
    public List<String> sections;

    @Json(name = "desc")
    public String desc;

    @Json(name = "performance")
    public String performance;

}
