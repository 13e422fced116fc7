package in.quaralix.prep.data.dto.test;

import A8.i;

import java.util.List;

/**
 * totalOriginalTime and cwmap have no annotation, unlike the other fields, and start at 0 and
 * null.
 */
public class TestSettingObj {

    @i(name = "tt")
    public String totalTimeString;

    public long totalOriginalTime;

    /**
     * A long read from "ttint", separate from the string form in totalTimeString.
     */
    @i(name = "ttint")
    public long totalTime;

    @i(name = "languages")
    public List<String> languages;

    public List<String> cwmap;

    @i(name = "no")
    public int numberOfOptions;

    @i(name = "nq")
    public int numberOfQuestion;
}
