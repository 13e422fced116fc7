package listeners;

/**
 * What a question page of a running test reports to its screen: a mark for review, an expanded
 * passage, the chosen option, a typed answer, the pause and clear-answer requests.
 */
public interface OptionListener {
    void onMarkChanged(int id, boolean marked);

    void onPauseRequested();

    void onExpandChanged(int id, boolean expanded);

    void showClearDataAlert();

    void onAnswerEdited(int index, String answerText, boolean shouldNavigate);

    void onOptionSelected(int position, int option);
}
