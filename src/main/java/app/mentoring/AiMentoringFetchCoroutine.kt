package app.mentoring

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.aimentoring.AiMentoringViewModel

/**
 * Marks the responses as loading before the fetch, then posts each emitted result to the
 * model's responses.
 */
suspend fun AiMentoringFetchCoroutine(model: AiMentoringViewModel, mentoringId:String)
{
    model.responses.postValue(Resource.Loading<Any>())
    model.dataRepository.getAiMentoring(mentoringId)
        .collect { model.responses.postValue(it) }
}
