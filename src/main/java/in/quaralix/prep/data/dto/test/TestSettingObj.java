/*
 * Holds test settings read from Moshi keys tt, ttint, languages, no and nq.
 */
package in.quaralix.prep.data.dto.test;

import com.squareup.moshi.Json;

import java.util.List;

public class TestSettingObj {

    @Json(name = "tt")
    public String totalTimeString;

    public long totalOriginalTime;

    @Json(name = "ttint")
    public long totalTime;

    @Json(name = "languages")
    public List<String> languages;

    /**
     * Likewise bound by its own field name, and null when absent.
     */
    public List<String> cwmap;

    @Json(name = "no")
    public int numberOfOptions;

    @Json(name = "nq")
    public int numberOfQuestion;
}
