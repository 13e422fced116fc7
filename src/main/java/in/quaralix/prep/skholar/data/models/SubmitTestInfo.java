/*
 * Holds one question's id, chosen option and list of SessionInfo ranges under the keys q, o and t,
 * the same keys PauseTestInfo uses apart from its s field. The fields are private and have no
 * getters, so the constructor is the only way to set them, and the data is read back only by
 * serialization or reflection.
 */
package in.quaralix.prep.skholar.data.models;

import com.squareup.moshi.Json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SubmitTestInfo {

    @Json(name = "q")
    @SerializedName("q")
    private String questionId;

    @Json(name = "o")
    @SerializedName("o")
    private String optionSelected;

    @Json(name = "t")
    @SerializedName("t")
    private ArrayList<SessionInfo> sessionInfo;

    public SubmitTestInfo(String questionId, String optionSelected, ArrayList<SessionInfo> sessionInfo) {
        this.questionId = questionId;
        this.optionSelected = optionSelected;
        this.sessionInfo = sessionInfo;
    }
}
