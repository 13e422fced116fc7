/*
 * Logs a tracking event against messageLiveData, then suspends collecting the result-image upload
 * flow into a ViewModelObserver tagged 19.
 */
package app.discuss

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel

suspend fun uploadResultImageJob(viewModel: DiscussViewModel, token: String, image: Any?) {
    AnalyticsLogger.track(null, 1, null, viewModel.messageLiveData)
    viewModel.dataRepository.uploadResultImage(token, image)
        .collect(ViewModelObserver(viewModel, 19))
}
