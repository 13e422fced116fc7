/*
 * Wraps a category search as a suspending no-argument function. The caller supplies searchKey and
 * the uauth value, while invoke adds version name, device id from remoteData and a version code.
 */
package `in`.quaralix.prep.data.remote

import appconfig.AppConfig
import com.amazonaws.ivs.broadcast.s_2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response

internal class RemoteDataRequestCategorySearchResponseClosure(
        private val quaralixService: QuaralixService,
        private val searchKey: String,
        private val uauth: String,
        private val remoteData: RemoteData
) : suspend () -> Response<*> {

    override suspend fun invoke(): Response<*> {
        val versionName = (if (AppConfig.getInstance() != null) {
            RemoteDataInfo.appVersion(remoteData)
            "15.0.0.2"
        } else null)!!
        val deviceId = (if (AppConfig.getInstance() != null) s_2.y(remoteData) else null)!!
        val versionCode = (if (AppConfig.getInstance() != null) 225 else null)!!
        // The endpoint is fixed here, unlike the other closures, which take their URL from the
        // caller.
        return quaralixService.requestCategorySearch("https://u2.testprep.example/search/searchcatapp.php", searchKey, uauth, versionName, deviceId, versionCode)
    }
}
