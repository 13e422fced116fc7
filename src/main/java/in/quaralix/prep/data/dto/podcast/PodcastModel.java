package in.quaralix.prep.data.dto.podcast;

import A8.i;

import F7.b_2;

import java.util.List;
import java.util.Map;

public class PodcastModel {

    @b_2("pod")
    @i(name = "pod")
    public List<List<Object>> podCastList;

    @b_2("ctinfo")
    @i(name = "ctinfo")
    public Map<String, Object> cleverTapEvents;

    /**
     * Stays "-1" when no value is supplied for this key.
     */
    @b_2("auth")
    @i(name = "auth")
    public String isAuthenticated = "-1";
}
