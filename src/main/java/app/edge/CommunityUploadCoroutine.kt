/*
 * A suspending block, launched with a CoroutineScope, that uploads a message and an optional
 * multipart attachment for the given id through the view model's repository2.
 */
package app.edge

import kotlin.coroutines.Continuation
import okhttp3.MultipartBody
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel
import kotlinx.coroutines.CoroutineScope

// Marks the upload as loading, then hands every upload result to the view model's collector.
class CommunityUploadCoroutine(
    val model: EdgeViewModel,
    val id: String,
    val flag: Boolean,
    val message: String,
    val attachment: MultipartBody.Part?,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // postValue, unlike setValue, may be called off the main thread, and the update is
        // delivered there later.
        model.pollState.postValue(Resource.Loading())
        val repository = model.repository2
        val result = repository.uploadAttachment(id, flag, message, attachment)
        result.collect(ResourceCollector(model, 12))
    }
}
