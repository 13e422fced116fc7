package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.authToken
import com.amazonaws.ivs.broadcast.clientInfo
import `in`.quaralix.prep.data.remote.service.QuaralixService
import okhttp3.MultipartBody.Part as FilePart
import retrofit2.Response as ApiResponse
import app.config.SessionManager

// Uploads a spoken-English recording for its summary with the auth, version and client parameters of the current session.
internal class RemoteDataUploadSkvSummaryResponseClosure(
    private val quaralixService: QuaralixService,
    private val url: String,
    private val remoteData: RemoteData,
    private val filePart: FilePart?,
) : suspend () -> ApiResponse<*> {

    /** The same session headers as the other uploads; filePart may be null (summary only). */
    override suspend fun invoke(): ApiResponse<*> = if (filePart == null) summaryOnly() else quaralixService.uploadSkvSummary(url, "uauth=${remoteData.takeIf { SessionManager.defaultHelper != null }?.authToken()}",(if (SessionManager.defaultHelper != null) { EnumMappers.initWithData(remoteData); "15.0.0.2" } else null)!!
    ,remoteData.takeIf { SessionManager.defaultHelper != null }?.clientInfo()!!
    ,filePart,225.takeIf { SessionManager.defaultHelper != null }!!,
    )

    /** Without a recording the summary is fetched alone: a multipart body needs at least one part. */
    private suspend fun summaryOnly(): ApiResponse<*> = quaralixService.fetchSkvSummary(url, "uauth=${remoteData.takeIf { SessionManager.defaultHelper != null }?.authToken()}",
        (if (SessionManager.defaultHelper != null) { EnumMappers.initWithData(remoteData); "15.0.0.2" } else null)!!,
        remoteData.takeIf { SessionManager.defaultHelper != null }?.clientInfo()!!, 225.takeIf { SessionManager.defaultHelper != null }!!)
}
