/*
 * Carries one question index; the constructor stores its argument as questionIndex.
 */
package in.quaralix.prep.data.dto.test;

public class ChangeQuestionFilterPosition {
    public int questionIndex;
    public ChangeQuestionFilterPosition(int positionModel) {
        this.questionIndex = positionModel;
    }
}
