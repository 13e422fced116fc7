/*
 * Callback that receives one submitted EditextAnswerModel answer per call.
 */
package app.quiz2;

import in.quaralix.prep.data.dto.home.EditextAnswerModel;

public interface AnswerSubmitListener {
    void onAnswer(EditextAnswerModel answer);
}
