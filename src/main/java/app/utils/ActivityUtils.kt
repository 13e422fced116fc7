package app.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Screen helpers shared by click listeners. */
object ActivityUtils {

    /** Opens this app's page in the store so the user can rate it (the five-star rating path). */
    @JvmStatic
    fun launchAppRating(context: Context) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
    }
}
