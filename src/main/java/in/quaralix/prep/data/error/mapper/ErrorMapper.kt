package `in`.quaralix.prep.data.error.mapper

import android.content.Context
import `in`.quaralix.prep.R

/** Messages for the error codes the view models post; an HTTP status or other code gets a general one. */
class ErrorMapper(val context: Context) {
    val errorsMap: Map<Int, String>
        get() = mapOf(
            -1 to context.getString(R.string.no_internet),
            -101 to "Enter your password",
            -105 to context.getString(R.string.error_invalid_email),
            -108 to "Login failed: check your email and password",
            -110 to "Your Google account gave no email address",
            -111 to "Type something to search",
            -112 to "Choose an exam category to continue",
            -113 to "Press back again to exit",
            -114 to "This course cannot be bought here",
            -115 to "Could not open the link",
            -121 to "This scan cannot be used here",
            -2 to context.getString(R.string.load_error),
        ).withDefault { "Something went wrong (error $it)" }
}
