/*
 * Holds a question id, a selected option and a list of SessionInfo time pairs under Moshi keys q,
 * o and t. These are the same keys as PauseTestInfo without s. With private fields and no getters,
 * its data is reached only through serialization or reflection.
 */
package in.quaralix.prep.data.dto.test;

import com.squareup.moshi.Json;

import java.util.List;

public class SubmitTestInfo {
    @Json(name = "q")
    private String questionId;
    @Json(name = "o")
    private String optionSelected;
    @Json(name = "t")
    private List<SessionInfo> sessionInfo;

    public SubmitTestInfo(String questionId, String optionSelected, List<SessionInfo> sessionInfo) {
        this.questionId = questionId;
        this.optionSelected = optionSelected;
        this.sessionInfo = sessionInfo;
    }
}
