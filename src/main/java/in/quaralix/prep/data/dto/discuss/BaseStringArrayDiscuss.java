/*
 * Moshi-mapped response holding an event map under `ctinfo` and a string array under `result`,
 * reachable both as public fields and through the matching getters and setters.
 */
package in.quaralix.prep.data.dto.discuss;

import com.squareup.moshi.Json;

import java.util.Map;

public class BaseStringArrayDiscuss {


    @Json(name = "ctinfo")
    public Map<String, Object> cleverTapEvents;

    public String[] result;

    /**
     *
     * @return
     * The cleverTapEvents
     */
    public Map<String, Object> getCleverTapEvents() {
        return cleverTapEvents;
    }


    public String[] getResult() {
        return result;
    }

    /**
     *
     * @param cleverTapEvents
     * The cleverTapEvents
     */
    public void setCleverTapEvents(Map<String, Object> cleverTapEvents) {
        this.cleverTapEvents = cleverTapEvents;
    }


    public void setResult(String[] result) {
        this.result = result;
    }

}
