package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.authToken
import com.amazonaws.ivs.broadcast.clientInfo
import `in`.quaralix.prep.data.remote.service.QuaralixService
import okhttp3.MultipartBody.Part as FilePart
import retrofit2.Response as ApiResponse
import app.config.SessionManager

// Uploads an attachment with the auth, version and client parameters of the current session.
internal class RemoteDataUploadAttachmentResponseClosure(
    private val quaralixService: QuaralixService,
    private val url: String,
    private val fileExtension: String,
    private val remoteData: RemoteData,
    private val filePart: FilePart?,
) : suspend () -> ApiResponse<*> {

    /**
     * filePart may be null and is passed through unchecked, unlike the session values. Each of
     * those values re-checks SessionManager.defaultHelper, and a missing session gives
     * "uauth=null" for auth and NullPointerException from !! on version, client info and 225.
     */
    override suspend fun invoke(): ApiResponse<*> = quaralixService.uploadAttachment(url, fileExtension, "uauth=${remoteData.takeIf { SessionManager.defaultHelper != null }?.authToken()}",(if (SessionManager.defaultHelper != null) { EnumMappers.initWithData(remoteData); "15.0.0.2" } else null)!!
    ,remoteData.takeIf { SessionManager.defaultHelper != null }?.clientInfo()!!
    ,filePart,225.takeIf { SessionManager.defaultHelper != null }!!,
    )
}
