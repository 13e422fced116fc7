/*
 * Wraps a question-error report as a suspending no-argument function; unlike the sibling closures
 * it receives the uauth token ready-made instead of deriving it from remoteData.
 */
package `in`.quaralix.prep.data.remote

import appconfig.AppConfig
import `in`.quaralix.prep.App
import `in`.quaralix.prep.data.remote.service.QuaralixService
import provider.AppContextProvider
import retrofit2.Response

internal class RemoteDataReportTestErrorResponseClosure(
        private val quaralixService: QuaralixService,
        private val url: String,
        private val params: Map<String, String>,
        private val uAuth: String
) : suspend () -> Response<*> {

    override suspend fun invoke(): Response<*> {
        val cookie = "uauth=$uAuth"
        val versionName = (if (AppConfig.getInstance() != null) {
            val context = App.appContext
            AppContextProvider.get()
            "15.0.0.2"
        } else null)!!
        // The device id comes from AppConfig.deviceId with the context from AppContextProvider,
        // and the !! throws NullPointerException if AppConfig is missing or that id is null.
        val deviceId = (if (AppConfig.getInstance() != null) {
            val context = App.appContext
            AppConfig.deviceId(AppContextProvider.get())
        } else null)!!
        val versionCode = (if (AppConfig.getInstance() != null) 225 else null)!!
        return quaralixService.reportQuestionError(url, params, cookie, versionName, deviceId, versionCode)
    }
}
