/*
 * Moshi-mapped holder for the `ai_url` and `heading` strings.
 */
package in.quaralix.prep.data.dto.discuss;

import com.squareup.moshi.Json;

public class AiCoachingModel {

    @Json(name = "ai_url")
    public String aiUrl;

    @Json(name = "heading")
    public String heading;
}
