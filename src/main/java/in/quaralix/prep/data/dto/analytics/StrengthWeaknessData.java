package in.quaralix.prep.data.dto.analytics;

/**
 * No JSON name annotations; fields are matched by their own names.
 */
public class StrengthWeaknessData {
    public String qid;
    public String qdata;
    public String answer;

    /** The answer text of the question, which the server sends as answer. */
    public String getAnswer() {
        return answer;
    }
}
