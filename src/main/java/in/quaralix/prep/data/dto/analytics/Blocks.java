/*
 * Describes one analysis block decoded from JSON. It holds the block type, titles, a nested
 * BlocksData payload, chart labels, legends and numeric datasets. It also holds strength and
 * weakness data grouped under two string keys, plus optional web content.
 */
package in.quaralix.prep.data.dto.analytics;

import com.squareup.moshi.Json;

import com.github.mikephil.charting.data.BarDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Class for the block of the analytics
 */
public class Blocks {

    @Json(name = "blocktype")
    public String blocktype;

    @Json(name = "title")
    public String title;

    @Json(name = "subtitle")
    public String subtitle;

    @Json(name = "data")
    public BlocksData data;

    @Json(name = "labels")
    public List<String> labels;

    @Json(name = "legend")
    public List<Legends> legend;

    @Json(name = "verticalbarlegend")
    public List<Legends> verticalbarlegend;

    @Json(name = "dataset")
    public List<List<Double>> dataset;

    @Json(name = "dynamicdata")
    public Map<String, Map<String, List<StrengthWeaknessData>>> dynamicData;

    @Json(name = "webhtml")
    public String webHtml;

    /**
     * Excluded from JSON by ignore = true, so it always starts empty and is filled by code with
     * chart datasets.
     */
    @Json(ignore = true)
    public List<BarDataSet> barDataSets = new ArrayList<>();

    @Json(name = "webanalysisurl")
    public String webUrl;
}
