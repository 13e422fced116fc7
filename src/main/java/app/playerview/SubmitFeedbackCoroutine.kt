/*
 * Submits feedback tags and a comment for a video after logging against the feedback live data,
 * routing results through ResourceRouter code 14.
 */
package app.playerview

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import java.util.ArrayList

suspend fun SubmitFeedbackCoroutine(
    vm: PlayerViewModel,
    videoId: String,
    tags: ArrayList<String>,
    comment: String
) {
    AnalyticsLogger.log(null, 1, null, vm.feedbackLiveData)
    vm.dataRepository.submitVideoStreamFeedback(videoId, tags, comment)
        .collect(ResourceRouter(vm,14))
}
