package spokenenglishdata

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.brinerex.BrineRexViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Loads the spoken-English screen's data from url into responseLiveData: loading, then the model or the error. */
class FetchBrineRex(
    val model: BrineRexViewModel,
    val url: String,
    val continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.responseLiveData.postValue(Resource.Loading())
        model.dataRepository.getBrineRexData(url).collect { resource ->
            val response = resource.data
            model.responseLiveData.postValue(
                if (response != null) Resource.Success(response.brineRexModel)
                else Resource.DataError(resource.errorCode ?: -1)
            )
        }
    }
}
