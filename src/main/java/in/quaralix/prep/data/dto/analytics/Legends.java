package in.quaralix.prep.data.dto.analytics;

import A8.i;

/**
 * One legend entry: a colour and the name shown beside it.
 */
public class Legends {
    @i(name = "color")
    public String color;
    @i(name = "name")
    public String name;
}
