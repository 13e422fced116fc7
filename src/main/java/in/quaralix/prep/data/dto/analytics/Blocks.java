package in.quaralix.prep.data.dto.analytics;

import A8.i;

import D4.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Class for the block of the analytics
 */
public class Blocks {

    @i(name = "blocktype")
    public String blocktype;

    @i(name = "title")
    public String title;

    @i(name = "subtitle")
    public String subtitle;

    @i(name = "data")
    public BlocksData data;

    @i(name = "labels")
    public List<String> labels;

    @i(name = "legend")
    public List<Legends> legend;

    @i(name = "verticalbarlegend")
    public List<Legends> verticalbarlegend;

    @i(name = "dataset")
    public List<List<Double>> dataset;

    /**
     * Two levels of string keys lead to a list of question entries.
     */
    @i(name = "dynamicdata")
    public Map<String, Map<String, List<StrengthWeaknessData>>> dynamicData;

    @i(name = "webhtml")
    public String webHtml;

    /**
     * Excluded from JSON mapping; it starts empty and only holds chart data sets built on the
     * client.
     */
    @i(ignore = true)
    public List<b_2> barDataSets = new ArrayList<>();

    @i(name = "webanalysisurl")
    public String webUrl;
}
