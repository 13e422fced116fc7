package in.quaralix.prep.data.dto.discuss;

import A8.i;

public class AiCoachingModel {

    /**
     * Field names are mapped from the JSON keys given in the annotations.
     */
    @i(name = "ai_url")
    public String aiUrl;

    @i(name = "heading")
    public String heading;
}
