package in.quaralix.prep.data.dto.analytics;

import A8.i;

public class Rows {
    @i(name = "name")
    public String name;
    /**
     * Boxed Double, so a missing value reads as null and not 0.
     */
    @i(name = "value")
    public Double value;
    @i(name = "desc")
    public String desc;
    @i(name = "percval")
    public Double percval;
}
