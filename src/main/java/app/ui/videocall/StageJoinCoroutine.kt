/*
 * Suspends until the calling coroutine is cancelled, sliding the chat panel into view whenever a
 * chat-open event arrives.
 */
package app.ui.videocall

import android.view.View
import kotlinx.coroutines.flow.filterIsInstance
import app.events.AppDispatchers
import kotlinx.coroutines.flow.collectLatest
import `in`.quaralix.prep.data.dto.videocall.models.StageChatOpen
import `in`.quaralix.prep.ui.component.videocall.StageNativeActivity
import `in`.quaralix.prep.views.animation.Techniques

class StageJoinCoroutine(private val activity: StageNativeActivity) {

    suspend operator fun invoke() {
        with(activity) {
            // Only StageChatOpen events are collected.
            AppDispatchers.eventFlow.filterIsInstance<StageChatOpen>().collectLatest { value ->
                if (stageBinding.chatLayout.root.visibility == View.GONE) {
                    // A panel that is not GONE is left as it is, so repeated events do not replay
                    // the slide.
                    animateView(Techniques.SlideInUp, stageBinding.chatLayout.root, View.VISIBLE)
                }
            }
        }
    }
}
