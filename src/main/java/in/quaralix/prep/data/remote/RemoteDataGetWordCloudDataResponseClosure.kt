package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.s_2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response
import app.config.SessionManager

/**
 * Suspend closure that makes one word-cloud request; every header value is taken from the session
 * at the moment invoke runs, not when the closure is built.
 */
internal class RemoteDataGetWordCloudDataResponseClosure(
    private val quaralixService: QuaralixService,
    private val url: String,
    private val remoteData: RemoteData
) : suspend () -> Response<*> {

    override suspend fun invoke(): Response<*> {
        // With no session the string becomes "uauth=null", but the !! below then throws before any
        // request goes out.
        val uauth = "uauth=${if (SessionManager.defaultHelper != null) s_2.l(remoteData) else null}"
        val appVersion = if (SessionManager.defaultHelper != null) {
            // the returned value is not used; the version string is fixed
            remoteData.compareAndSet()
            "15.0.0.2"
        } else {
            null
        }
        // SessionManager.defaultHelper is read again for each value, so all of them reflect the
        // session state at call time.
        val deviceId = if (SessionManager.defaultHelper != null) s_2.y(remoteData) else null
        val versionCode = if (SessionManager.defaultHelper != null) 225 else null
        return quaralixService.getWordCloudData(
            url,
            uauth,
            appVersion!!,
            deviceId!!,
            versionCode!!
        )
    }
}
