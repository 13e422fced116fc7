/*
 * Publishes a ToggleControl event through AppDispatchers carrying the share flag, the string held
 * in the reference, and the service's isStopped state.
 */
package app.podcast.playback

import app.events.AppDispatchers
import `in`.quaralix.prep.data.eventbus.ToggleControl
import `in`.quaralix.prep.ui.component.podcast.service.PodCastService
import kotlin.jvm.internal.Ref

suspend fun PodCastService.playFile(share: Boolean, url: Ref.ObjectRef<String>) {
    AppDispatchers.publish(ToggleControl(share, url.element, isStopped))
}
