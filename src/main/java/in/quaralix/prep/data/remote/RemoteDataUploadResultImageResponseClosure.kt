/*
 * Wraps a multipart result-image upload as a suspend function object. When invoked, it splits the
 * supplied parameter map into the file part and text parts, then passes them with session values
 * to QuaralixService.uploadResultImage and returns that Response.
 */
package `in`.quaralix.prep.data.remote

import app.config.SessionManager
import com.amazonaws.ivs.broadcast.platformName
import com.amazonaws.ivs.broadcast.uauth
import `in`.quaralix.prep.data.remote.service.QuaralixService
import okhttp3.MultipartBody
import retrofit2.Response

internal class RemoteDataUploadResultImageResponseClosure(
    private val filePart: Any?,
    private val serviceHelper: RemoteData,
    private val quaralixService: QuaralixService,
    private val url: String,
) : suspend () -> Response<*> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Response<*> {
        // filePart must be a MutableMap<String, Any>. Removing the file entry changes the caller's
        // own map, not a copy.
        val params = filePart as MutableMap<String, Any>
        // If this entry is missing or null, the later file!! throws.
        val file = params["fileToUpload"] as MultipartBody.Part?
        params.remove("fileToUpload")

        val map = mutableMapOf<String, okhttp3.RequestBody>()

        // Every remaining entry is sent as a text part next to the file.
        params.keys.forEach {
            // toString turns every value into text, so 5 becomes "5" and null becomes "null".
            map[it] = serviceHelper.createPartFromString(params[it].toString())
        }
        // SessionManager.defaultHelper must be non-null; otherwise the !! arguments throw
        // NullPointerException before the request is sent.
        return quaralixService.uploadResultImage(
            url,
            "uauth=" + (if (SessionManager.defaultHelper != null) serviceHelper.uauth() else null),
            map,
            file!!,
            (if (SessionManager.defaultHelper != null) "15.0.0.2".also { serviceHelper.appVersionName() }
            else null)!!,
            (if (SessionManager.defaultHelper != null) serviceHelper.platformName() else null)!!,
            (if (SessionManager.defaultHelper != null) 225 else null)!!
        )
    }
}
