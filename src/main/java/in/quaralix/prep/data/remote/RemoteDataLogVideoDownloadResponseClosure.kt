/*
 * Defers a logDownloadData request for one quality url. Unlike the sibling closures it takes no
 * RemoteData. Instead it reads the auth cookie and device id from SessionManager, using the
 * context from AppContextProvider.get(), which is fetched anew for each value.
 */
package `in`.quaralix.prep.data.remote

import `in`.quaralix.prep.data.remote.service.QuaralixService
import provider.AppContextProvider
import retrofit2.Response
import app.config.SessionManager

internal class RemoteDataLogVideoDownloadResponseClosure(
    private val quaralixService: QuaralixService,
    private val qualityUrl: String
) : suspend () -> Response<*> {

    override suspend fun invoke(): Response<*> {
        val uauth = "uauth=${
            if (SessionManager.defaultHelper != null) SessionManager.getAuthCookie(AppContextProvider.get()) else null
        }"
        val appVersion = if (SessionManager.defaultHelper != null) {
            // the returned value is not used; the version string is fixed
            AppContextProvider.get()
            "15.0.0.2"
        } else {
            null
        }
        val deviceId = if (SessionManager.defaultHelper != null) {
            // The device id is looked up for the current application context on every invoke, not
            // held in a field.
            SessionManager.getDeviceId(AppContextProvider.get())
        } else {
            null
        }
        val versionCode = if (SessionManager.defaultHelper != null) 225 else null
        // All four values need defaultHelper to be non-null, or the !! throws.
        return quaralixService.logDownloadData(
            qualityUrl,
            uauth,
            appVersion!!,
            deviceId!!,
            versionCode!!
        )
    }
}
