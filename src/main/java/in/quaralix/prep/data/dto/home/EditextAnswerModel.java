/*
 * Plain holder for one question's typed answer: its position, the answer text and whether it was
 * submitted.
 */
package in.quaralix.prep.data.dto.home;

public class EditextAnswerModel {
    public String selectedAnswer;
    public int questionPosition;
    public boolean isSubmitted;

    /**
     * Takes the position first and the answer second, unlike the field order.
     */
    public EditextAnswerModel(int questionPosition, String selectedAnswer , boolean isSubmitted) {
        this.selectedAnswer = selectedAnswer;
        this.questionPosition = questionPosition;
        this.isSubmitted = isSubmitted;
    }
}
