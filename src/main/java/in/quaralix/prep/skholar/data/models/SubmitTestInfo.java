package in.quaralix.prep.skholar.data.models;

import json.JsonName;

import api.ApiField;

import java.util.ArrayList;

/**
 * Submitted answer for one question, serialized as q, o and t; it has no getters.
 */
public class SubmitTestInfo {

    @JsonName(name = "q")
    @ApiField("q")
    private String questionId;

    @JsonName(name = "o")
    @ApiField("o")
    private String optionSelected;

    @JsonName(name = "t")
    @ApiField("t")
    private ArrayList<SessionInfo> sessionInfo;

    public SubmitTestInfo(String questionId, String optionSelected, ArrayList<SessionInfo> sessionInfo) {
        this.questionId = questionId;
        this.optionSelected = optionSelected;
        this.sessionInfo = sessionInfo;
    }
}
