/*
 * Packages a request for the quiz of a selected date as a suspending no-argument function, sending
 * url and date with a uauth cookie string and a version code.
 */
package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.s_2
import app.config.SessionManager
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse

internal class RemoteDataFetchQuizOnDataResponseClosure(
    private val practiceMockService: QuaralixService,
    private val url: String,
    private val date: String,
    private val remoteData: RemoteData
) : suspend () -> ApiResponse<*> {

    override suspend fun invoke(): ApiResponse<*> {
        // The uauth argument has no !!, so a null there becomes the text uauth=null; the version
        // code after it still throws when defaultHelper is null, so the call is never made.
        return practiceMockService.getQuizOnDateSelected(
            url, date,
            "uauth=${
                SessionManager.defaultHelper?.let { s_2.l(remoteData) } ?: run { null }
            }",
            // fixed app version code
            SessionManager.defaultHelper?.let { 225 } ?: run { null }!!,
            "in.example.jaiib"
        )
    }
}
