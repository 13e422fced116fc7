/*
 * Sends one home-data request through QuaralixService.fetchHomeDynamicData and wraps it as a
 * suspending no-argument function, so a caller can hold the request as a value and run it more
 * than once. Each call to invoke reads SessionManager.defaultHelper again, so every run uses the
 * session present at that moment, not one captured at construction. The cookie and device
 * arguments are derived from the RemoteData passed in.
 */
package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.s_2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response
import app.config.SessionManager

// Every request argument is only available while a session exists.
internal class RemoteDataRequestHomeDataResponseClosure3(
    private val remoteService: QuaralixService,
    private val remoteData: RemoteData
) : suspend () -> Response<*> {

    /**
     * Each argument is read from SessionManager.defaultHelper; with no session every `!!` throws
     * NullPointerException before the request is sent.
     */
    override suspend fun invoke(): Response<*> {
        // The endpoint is fixed here, while the other request classes receive theirs through the
        // constructor.
        val updatedUrl = "https://u1.exam-prep.example/android/start-v16.cgi"
        // Arguments are evaluated left to right: with no session the uauth template would render
        // the text null, but the next argument's `!!` throws first, so nothing is sent.
        val responseData = remoteService.fetchHomeDynamicData(
            updatedUrl,
            "uauth=${
                SessionManager.defaultHelper?.let {
                    s_2.l(remoteData)
                }
            }",
            SessionManager.defaultHelper?.let {
                RemoteDataHelper.resolveContext(remoteData)
                "15.0.0.2"
            }!!,
            SessionManager.defaultHelper?.let {
                s_2.y(remoteData)
            }!!,
            SessionManager.defaultHelper?.let {
                RemoteDataHelper.resolveContext(remoteData)
                "15.0.0.2"
            }!!,
            SessionManager.defaultHelper?.let { 225 }!!,
            "jaiib",
            SessionManager.defaultHelper?.let { 53 }!!
        )

        // With a Retrofit Response return type, non-2xx replies arrive here as values and are not
        // thrown, so the caller must check the status.
        return responseData
    }
}
