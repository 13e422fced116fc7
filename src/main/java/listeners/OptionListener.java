package listeners;

/**
 * What a question page of a running test reports to its screen: a mark for review, an expanded
 * passage, the chosen option, a typed answer, the pause and clear-answer requests, and each page
 * coming on and off screen.
 */
public interface OptionListener {
    void onMarkChanged(int id, boolean marked);

    void onPauseRequested();

    void onExpandChanged(int id, boolean expanded);

    void showClearDataAlert();

    void onAnswerEdited(int index, String answerText, boolean shouldNavigate);

    void onOptionSelected(int position, int option);

    /** A question page came on screen, with its section's key. */
    void onQuestionShown(int questionIndex, String key);

    /** A question page left the screen: the time spent on it is recorded. */
    void onQuestionHidden(int questionIndex, String key);
}
