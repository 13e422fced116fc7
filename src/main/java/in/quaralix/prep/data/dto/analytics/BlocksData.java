package in.quaralix.prep.data.dto.analytics;

import A8.i;

import java.util.List;
import java.util.Map;

/**
 * Model class for the block data
 */
public class BlocksData {

    /**
     * Boxed so a missing "score" stays null rather than reading as 0.
     */
    @i(name = "score")
    public Double score;

    @i(name = "scoremax")
    public Double scoremax;

    @i(name = "showprogress")
    public boolean showprogress;

    @i(name = "progressheadingtext")
    public String progressHeadingText;

    /**
     * List of limits for the progress display rather than a single number.
     */
    @i(name = "maxprogressvalue")
    public List<Integer> progressMaxValue;

    @i(name = "section_colours")
    public List<String> sectionColours;

    @i(name = "perc")
    public Double perc;

    @i(name = "percentile")
    public String percentile;

    @i(name = "toppertotaltime")
    public String toppertotaltime;

    @i(name = "usertotaltime")
    public String usertotaltime;

    @i(name = "user")
    public Double user;

    @i(name = "duration")
    public List<Integer> duration;

    /**
     * The visited, wrong, correct and accuracy maps share one shape: a string key mapped to a list
     * of integers.
     */
    @i(name = "visited")
    public Map<String, List<Integer>> visited;

    @i(name = "wrong")
    public Map<String, List<Integer>> wrong;

    @i(name = "correct")
    public Map<String, List<Integer>> correct;

    @i(name = "accuracy")
    public Map<String, List<Integer>> accuracy;

    @i(name = "toppertime")
    public List<Double> toppertime;

    @i(name = "usertime")
    public List<Double> usertime;

    /**
     * Rows hold mixed types, so each cell is an Object and callers must check the type before
     * casting.
     */
    @i(name = "rows")
    public List<List<Object>> tableRowList;

    @i(name = "items")
    public List<AnalyticsSummaryItem> summaryItems;

    @i(name = "graphs")
    public List<BarGraphs> graphs;

    @i(name = "xlabel")
    public String xlabel;

    @i(name = "ylabel")
    public String ylabel;

    @i(name = "xvals")
    public List<Double> xvals;

    @i(name = "yvals")
    public List<Double> yvals;

    /**
     * Boxed, so an absent "maxxval" is null and unboxing it without a check throws
     * NullPointerException.
     */
    @i(name = "maxxval")
    public Integer maxxval;

    @i(name = "bargraphxvals")
    public List<Double> bargraphxvals;

    @i(name = "bargraphyvals")
    public List<String> bargraphyvals;

    @i(name = "sectionrows")
    public List<Rows> sectionrows;

    @i(name = "titlerow")
    public List<String> titlerow;

    @i(name = "lastrow")
    public List<String> lastrow;

    @i(name = "gaugesaccuracy")
    public String gaugesaccuracy;

    @i(name = "websharedata")
    public List<String> websharedata;

    /**
     * Falls back to "grid" when the response carries no "celltype".
     */
    @i(name = "celltype")
    public String cellType = "grid";

    @i(name = "obtainedvalue")
    public List<Double> obtainedValue;

    @i(name = "sections")
    public List<String> sections;

    @i(name = "desc")
    public String desc;

    @i(name = "performance")
    public String performance;

}
