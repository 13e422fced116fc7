/*
 * Wraps a pause-test request as a suspending no-argument function, so a caller can hold it and run
 * it later through invoke. Each call picks one of two service endpoints from ppid. It then builds
 * the uauth cookie, version name, device id and version code from AppConfig and remoteData. It
 * returns the service's response as is, without inspecting it, and recomputes these values on
 * every call.
 */
package `in`.quaralix.prep.data.remote

import appconfig.AppConfig
import com.amazonaws.ivs.broadcast.s_2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response

internal class RemoteDataPauseTestDataResponseClosure(
    private val ppid: String,
    private val quaralixService: QuaralixService,
    private val url: String,
    private val pauseData: String,
    private val qpi: String,
    private val userid: String,
    private val remoteData: RemoteData
) : suspend () -> Response<*> {

    override suspend fun invoke(): Response<*> {
        var model: Response<*>
        // without a ppid the plain pause endpoint is used, otherwise the module one
        if(ppid.contains("null", false))
        {
            // The match is a case-sensitive substring test, so any ppid holding lowercase null
            // lands here, while "NULL" goes to the module endpoint.
            val cookie = "uauth=" + (if (AppConfig.getInstance() != null) s_2.l(remoteData) else null)
            val versionName = (if (AppConfig.getInstance() != null) {
                RemoteDataInfo.appVersion(remoteData)
                "15.0.0.2"
            } else null)!!
            // Each !! throws NullPointerException when AppConfig.getInstance() is null, so the
            // request needs AppConfig set up first.
            val deviceId = (if (AppConfig.getInstance() != null) s_2.y(remoteData) else null)!!
            val versionCode = (if (AppConfig.getInstance() != null) 225 else null)!!
            model = quaralixService.getonPauseTest(
                url,
                pauseData,
                qpi,
                userid,
                cookie,
                versionName,
                deviceId,
                versionCode)



        }else {
            val cookie = "uauth=" + (if (AppConfig.getInstance() != null) s_2.l(remoteData) else null)
            val versionName = (if (AppConfig.getInstance() != null) {
                RemoteDataInfo.appVersion(remoteData)
                "15.0.0.2"
            } else null)!!
            val deviceId = (if (AppConfig.getInstance() != null) s_2.y(remoteData) else null)!!
            val versionCode = (if (AppConfig.getInstance() != null) 225 else null)!!
            // Sends the same values as the other branch plus ppid, placed between cookie and
            // versionName to match the service method's parameter order.
            model = quaralixService.getonPauseModuleTest(url,
                pauseData,
                qpi,
                userid,
                cookie,
                ppid,
                versionName,
                deviceId,
                versionCode)
        }
        return model
    }
}
