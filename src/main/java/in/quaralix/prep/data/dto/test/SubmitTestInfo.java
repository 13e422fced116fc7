package in.quaralix.prep.data.dto.test;

import A8.i;

import java.util.List;

/**
 * Like PauseTestInfo but without sData. Its fields have no getters.
 */
public class SubmitTestInfo {
    @i(name = "q")
    private String questionId;
    @i(name = "o")
    private String optionSelected;
    @i(name = "t")
    private List<SessionInfo> sessionInfo;

    /**
     * Stores its arguments by reference, with no checks.
     */
    public SubmitTestInfo(String questionId, String optionSelected, List<SessionInfo> sessionInfo) {
        this.questionId = questionId;
        this.optionSelected = optionSelected;
        this.sessionInfo = sessionInfo;
    }
}
