/*
 * Holds one question's saved state: its id, the selected option, a list of SessionInfo time ranges
 * and one extra string. Each field is mapped to a one-letter JSON key for both Moshi and Gson. The
 * q, o and t keys match SubmitTestInfo, and s is added here.
 */
package in.quaralix.prep.skholar.data.models;

import com.squareup.moshi.Json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PauseTestInfo {

    public PauseTestInfo(String questionId, String optionSelected, ArrayList<SessionInfo> sessionInfo, String sData) {
        this.questionId = questionId;
        this.optionSelected = optionSelected;
        this.sessionInfo = sessionInfo;
        this.sData = sData;
    }

    @Json(name = "q")
    @SerializedName("q")
    private String questionId;

    @Json(name = "o")
    @SerializedName("o")
    private String optionSelected;

    /**
     * Each SessionInfo in this list serializes as an object with st and end keys.
     */
    @Json(name = "t")
    @SerializedName("t")
    private ArrayList<SessionInfo> sessionInfo;

    @Json(name = "s")
    @SerializedName("s")
    private String sData;

    public String getOptionSelected() {
        return optionSelected;
    }

    public String getQuestionId() {
        return questionId;
    }

    public ArrayList<SessionInfo> getSessionInfo() {
        return sessionInfo;
    }

    public String getsData() {
        return sData;
    }
}
