package app.config

import android.net.Uri
import app.events.AppDispatchers
import app.media.util.QuizDataHolder

/**
 * Only publishes a QuizDataHolder event with 7; the arguments are not used.
 */
suspend fun FileDownloadCoroutine(uri: Uri, contentUrl: String?, retryAllowed: Boolean)
{
    AppDispatchers.publish(QuizDataHolder(7))
}
