package app.listener;

/**
 * What a solution page reports to its screen: the answer recorded for a question, its marked and
 * expanded state; onQuestionExit is told when a page is left (solutions keep no time).
 */
public interface OptionListener {
    void recordAnswer(int questionIndex, int answer);

    void onQuestionMarked(int markedIndex, String questionId, boolean isMarked);

    void setExpanded2(int index, boolean isExpanded);

    void setMarked2(int index, boolean isMarked);

    default void onQuestionExit(int questionIndex, String key) {
    }

    // A page came on screen (or again after a restore): its question and section key.
    default void onQuestionSelected(int questionIndex, String key) {
    }
}
