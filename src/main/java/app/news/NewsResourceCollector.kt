package app.news

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.skholar.data.models.news.ArticlesModel
import `in`.quaralix.prep.skholar.data.models.news.ArticlesModelResponse
import `in`.quaralix.prep.skholar.ui.component.news.SkholarNewsViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Posts each date-news result, its ArticlesModel unwrapped, to the model: mode 1 to dateListState,
 * any other mode to articlesState. Errors and loading states pass on with their code.
 */
class NewsResourceCollector(private val model: SkholarNewsViewModel, private val mode: Int) :
    FlowCollector<Resource<ArticlesModelResponse>> {
    override suspend fun emit(value: Resource<ArticlesModelResponse>) {
        val state = if (mode == 1) model.dateListState else model.articlesState
        when (value) {
            is Resource.Success -> state.postValue(Resource.Success(value.data!!.articlesModelResponse))
            is Resource.DataError -> state.postValue(Resource.DataError<ArticlesModel>(value.errorCode ?: -1))
            else -> state.postValue(Resource.Loading<ArticlesModel>())
        }
    }
}
