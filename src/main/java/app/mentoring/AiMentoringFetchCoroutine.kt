package app.mentoring

import app.model.ModelAction
import app.state.ResponseStates
import `in`.quaralix.prep.ui.component.aimentoring.AiMentoringViewModel

/**
 * Marks the responses as loading before the fetch, then routes each emitted result to action 17 of
 * the model.
 */
suspend fun AiMentoringFetchCoroutine(model: AiMentoringViewModel, mentoringId:String)
{
    ResponseStates.emit(null, 1, null, model.responses)
    model.dataRepository.getAiMentoring(mentoringId)
        .collect(ModelAction(model, 17))
}
