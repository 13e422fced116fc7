/*
 * Holds one entry read under Moshi's short keys q, o, t and s. These are a question id, a selected
 * option string, a list of SessionInfo time pairs and one more string. The fields are private and
 * have no setters, though getSessionInfo returns the stored list itself.
 */
package in.quaralix.prep.data.dto.test;

import com.squareup.moshi.Json;

import java.util.List;

public class PauseTestInfo {
    @Json(name = "q")
    private String questionId;
    @Json(name = "o")
    private String optionSelected;
    @Json(name = "t")
    private List<SessionInfo> sessionInfo;
    @Json(name = "s")
    private String sData;

    public PauseTestInfo(String questionId,String optionSelected,List<SessionInfo> sessionInfo,String sData){
        this.questionId = questionId;
        this.optionSelected = optionSelected;
        this.sessionInfo = sessionInfo;
        this.sData = sData;
    }

    public String getOptionSelected() {
        return optionSelected;
    }

    public String getQuestionId() {
        return questionId;
    }

    public List<SessionInfo> getSessionInfo() {
        return sessionInfo;
    }
    public String getsData() {
        return sData;
    }
}
