/*
 * Suspends only to publish a RefreshAnnotations event tagged for highlight updates through
 * AppDispatchers.
 */
package app.dispatch

import app.events.AppDispatchers
import app.events.RefreshAnnotations
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.HighlightsUpdateTask() {
    AppDispatchers.publish(RefreshAnnotations("pdf.highlights.update"))
}
