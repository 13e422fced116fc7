package in.quaralix.prep.skholar.data.models;

import json.JsonName;

import api.ApiField;

import java.util.ArrayList;

/**
 * Per-question pause record mapped to short keys q, o, t and s; unlike SubmitTestInfo it also
 * carries s.
 */
public class PauseTestInfo {

    public PauseTestInfo(String questionId, String optionSelected, ArrayList<SessionInfo> sessionInfo, String sData) {
        this.questionId = questionId;
        this.optionSelected = optionSelected;
        this.sessionInfo = sessionInfo;
        this.sData = sData;
    }

    @JsonName(name = "q")
    @ApiField("q")
    private String questionId;

    @JsonName(name = "o")
    @ApiField("o")
    private String optionSelected;

    @JsonName(name = "t")
    @ApiField("t")
    private ArrayList<SessionInfo> sessionInfo;

    @JsonName(name = "s")
    @ApiField("s")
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
