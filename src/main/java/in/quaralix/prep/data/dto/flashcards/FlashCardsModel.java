/*
 * Moshi-mapped flash card response: a list of FlashCardsDataModel entries under `data`, plus the
 * `ctinfo` event map, the `auth` string and `firebasedata`.
 */
package in.quaralix.prep.data.dto.flashcards;

import com.squareup.moshi.Json;

import in.quaralix.prep.data.dto.FirebaseData;

import java.util.List;
import java.util.Map;

public class FlashCardsModel {
    /**
     * Stays null when the response has no `data` key, so callers of getData must handle null.
     */
    @Json(name = "data")
    private List<FlashCardsDataModel> data = null;

    @Json(name = "ctinfo")
    public Map<String, Object> cleverTapEvents;

    @Json(name = "auth")
    public String isAuthenticated = "-1";

    @Json(name = "firebasedata")
    public FirebaseData firebaseData;

    public List<FlashCardsDataModel> getData() {
        return data;
    }

    public void setData(List<FlashCardsDataModel> data) {
        this.data = data;
    }

}
