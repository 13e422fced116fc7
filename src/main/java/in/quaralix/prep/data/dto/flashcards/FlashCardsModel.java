package in.quaralix.prep.data.dto.flashcards;

import A8.i;

import in.quaralix.prep.data.dto.FirebaseData;

import java.util.List;
import java.util.Map;

public class FlashCardsModel {
    @i(name = "data")
    private List<FlashCardsDataModel> data = null;

    @i(name = "ctinfo")
    public Map<String, Object> cleverTapEvents;

    /**
     * Defaults to "-1" when auth is absent.
     */
    @i(name = "auth")
    public String isAuthenticated = "-1";

    @i(name = "firebasedata")
    public FirebaseData firebaseData;

    public List<FlashCardsDataModel> getData() {
        return data;
    }

    public void setData(List<FlashCardsDataModel> data) {
        this.data = data;
    }

}
