/*
 * Suspends only to publish a RefreshAnnotations event tagged for comment updates through
 * AppDispatchers.
 */
package app.dispatch

import app.events.AppDispatchers
import app.events.RefreshAnnotations
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.CommentsUpdateTask() {
    AppDispatchers.publish(RefreshAnnotations("pdf.comments.update"))
}
