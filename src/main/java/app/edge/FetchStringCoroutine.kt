/*
 * Reads a saved section file and posts its text to the view model's z state. z is first marked
 * loading. findSectionFile then runs on the IO dispatcher with study before file, and its result
 * is wrapped in a StringResponse success tagged with team.
 */
package app.edge

import app.injection.AnalyticsLogger

import android.content.Context

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.discuss.StringResponse
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun fetchStringCoroutine(viewModel: EdgeViewModel, context: Context, file: String, study: String, team: String) {

    AnalyticsLogger.markLoading(null, 1, null, viewModel.z)

    val result = withContext(Dispatchers.IO) {
        findSectionFile(context, study, file)
    }
    // Set after withContext returns, on the caller's dispatcher; if the read throws, the exception
    // propagates and no success is posted.
    viewModel.z.value = Resource.SuccessInstance(StringResponse(result), team)
}

/** Launch form used by the community chat to read a saved attachment. */
class FetchStringCoroutine(val viewModel: EdgeViewModel, val context: Context, val file: String, val study: String, val team: String, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fetchStringCoroutine(viewModel, context, file, study, team)
    }
}
