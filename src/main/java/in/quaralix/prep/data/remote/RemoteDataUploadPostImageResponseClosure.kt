/*
 * Runs QuaralixService.uploadPostImage only when invoked, combining the nullable multipart file
 * part with auth and client values taken from RemoteData.
 */
package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.authToken
import com.amazonaws.ivs.broadcast.clientInfo
import `in`.quaralix.prep.data.remote.service.QuaralixService
import okhttp3.MultipartBody.Part as FilePart
import retrofit2.Response as ApiResponse
import app.config.SessionManager

// Uploads a post image with the auth, version and client parameters of the current session.
internal class RemoteDataUploadPostImageResponseClosure(
    private val quaralixService: QuaralixService,
    private val url: String,
    private val remoteData: RemoteData,
    private val filePart: FilePart?,
) : suspend () -> ApiResponse<*> {

    /**
     * filePart is forwarded even when null, so a call without a file still reaches the service.
     * Only the session-derived arguments are checked, and clientInfo() is read after
     * EnumMappers.initWithData(remoteData) has run.
     */
    override suspend fun invoke(): ApiResponse<*> = quaralixService.uploadPostImage(url, "uauth=${remoteData.takeIf { SessionManager.defaultHelper != null }?.authToken()}",(if (SessionManager.defaultHelper != null) { EnumMappers.initWithData(remoteData); "15.0.0.2" } else null)!!
    ,remoteData.takeIf { SessionManager.defaultHelper != null }?.clientInfo()!!
    ,filePart,225.takeIf { SessionManager.defaultHelper != null }!!,
    )
}
