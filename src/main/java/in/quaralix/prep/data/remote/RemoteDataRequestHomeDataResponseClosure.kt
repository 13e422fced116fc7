/*
 * Wraps a home-category data request for a given type as a suspending no-argument function. invoke
 * builds the uauth cookie, version name, device id and app version from AppConfig and remoteData,
 * then adds a version code.
 */
package `in`.quaralix.prep.data.remote

import appconfig.AppConfig
import com.amazonaws.ivs.broadcast.s_2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response

internal class RemoteDataRequestHomeDataResponseClosure(
        private val quaralixService: QuaralixService,
        private val type: String,
        private val remoteData: RemoteData
) : suspend () -> Response<*> {

    override suspend fun invoke(): Response<*> {
        val cookie = "uauth=" + (if (AppConfig.getInstance() != null) s_2.l(remoteData) else null)
        val versionName = (if (AppConfig.getInstance() != null) {
            RemoteDataInfo.appVersion(remoteData)
            "15.0.0.2"
        } else null)!!
        // The !! here and on the following lines throw NullPointerException when
        // AppConfig.getInstance() is null, so the request needs AppConfig set up first.
        val deviceId = (if (AppConfig.getInstance() != null) s_2.y(remoteData) else null)!!
        // Computed the same way as versionName yet passed as a separate argument, so the service
        // receives the same text twice.
        val appVersion = (if (AppConfig.getInstance() != null) {
            RemoteDataInfo.appVersion(remoteData)
            "15.0.0.2"
        } else null)!!
        val versionCode = (if (AppConfig.getInstance() != null) 225 else null)!!
        return quaralixService.fetchHomeCategoryData(type, cookie, versionName, deviceId, appVersion, versionCode)
    }
}
