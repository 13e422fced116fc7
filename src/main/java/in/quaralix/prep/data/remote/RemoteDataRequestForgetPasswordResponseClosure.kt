/*
 * Wraps a forgotten-password request as a suspending no-argument function; invoke sends the
 * caller's params with a version code, no cookie or URL.
 */
package `in`.quaralix.prep.data.remote

import appconfig.AppConfig
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response

internal class RemoteDataRequestForgetPasswordResponseClosure(
     private val quaralixService: QuaralixService,

    private val params: Map<String, String>
) : suspend () -> Response<*> {

    override suspend fun invoke(): Response<*> {
        val versionCode = (if (AppConfig.getInstance() != null) 225 else null)!!
        return quaralixService.requestForgetPassword(params, versionCode)
    }
}
