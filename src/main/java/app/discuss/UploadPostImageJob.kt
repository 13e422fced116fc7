/*
 * Logs a tracking event against resultLiveData, then suspends collecting the multipart
 * image-upload flow into a ViewModelObserver tagged 18.
 */
package app.discuss

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel

suspend fun uploadPostImageJob(viewModel: DiscussViewModel, token: String, imagePart: okhttp3.MultipartBody.Part) {
    AnalyticsLogger.track(null, 1, null, viewModel.resultLiveData)
    viewModel.dataRepository.uploadPostImage(token, imagePart)
        .collect(ViewModelObserver(viewModel, 18))
}
