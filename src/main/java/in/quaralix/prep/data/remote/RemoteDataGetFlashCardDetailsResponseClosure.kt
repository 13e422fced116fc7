/*
 * Packages the flash card request as a suspending no-argument function, reading the cookie and a
 * stored night mode flag first and then sending them with a month-suffixed url, version name,
 * s_2.y value and version code.
 */
package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.s_2
import app.config.SessionManager
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse

internal class RemoteDataGetFlashCardDetailsResponseClosure(
    private val quaralixService: QuaralixService,
    private val url: String,
    private val month: String,
    private val remoteData: RemoteData
) : suspend () -> ApiResponse<*> {

    override suspend fun invoke(): ApiResponse<*> {
        // Built into a local so it is computed before the preference read; a null from the helper
        // gives the text uauth=null rather than an exception.
        val uauth = "uauth=${SessionManager.defaultHelper?.let { s_2.l(remoteData) } ?: run { null }}"
        // Reads the nightmode flag from the LoginPref store through remoteData's context, falling
        // back to false, and sends it as a request argument.
        val nightMode = RemoteHelpers.getPrefBoolean(
            remoteData.contextModule.context, "LoginPref", 0, "nightmode", false
        )
        // url and month are joined with no separator, so url "cards/" with month "05" gives
        // "cards/05" and a url without a trailing slash runs straight into the month.
        return quaralixService.getFlashCardDetails(
            "$url$month",
            uauth,
            nightMode,
            SessionManager.defaultHelper?.let {
                // The contextOf result is discarded; the literal after it is the argument.
                RemoteHelpers.contextOf(remoteData)
                // fixed app version name
                "15.0.0.2"
            } ?: run { null }!!,
            SessionManager.defaultHelper?.let { s_2.y(remoteData) } ?: run { null }!!,
            // fixed app version code
            SessionManager.defaultHelper?.let { 225 } ?: run { null }!!,
        )
    }
}
