/*
 * Packages a discussgetPollResult request as a suspending function object built from a service, a
 * url, remoteData and a params map.
 */
package `in`.quaralix.prep.data.remote

import app.config.SessionManager
import com.amazonaws.ivs.broadcast.s_2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse

internal class RemoteDataDiscussgetPollResultResponseClosure(private val service: QuaralixService, private val url: String, private val remoteData: RemoteData, private val params: Map<String, String>) : suspend () -> ApiResponse<*> {
 override suspend fun invoke(): ApiResponse<*> {
 // The response is returned unwrapped, as ApiResponse<*>. The appv argument is the fixed literal;
 // the block's initWithData call returns a value that is discarded.
 return service.discussgetPollResult(url, uauth = ("""uauth=""" + (SessionManager.defaultHelper?.let{ s_2.l(remoteData) })), appv = (SessionManager.defaultHelper?.let{ RemoteDataUtils.initWithData(remoteData)
 "15.0.0.2"}!!), sdkv = (SessionManager.defaultHelper?.let{ s_2.y(remoteData) }!!), tmode = (SessionManager.defaultHelper?.let{225}!!), params = params)
 }
}
