/*
 * Marks progressLiveData as loading through AnalyticsLogger. It then collects the video lesson
 * flow for testId into MockViewModelObserver built with 4, suspending until the flow ends.
 */
package app.mocktest

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.mock.MockViewModel

suspend fun MockViewModel.VideoLessonLoader(testId: String) {
        AnalyticsLogger.setLoading(null, 1, null, progressLiveData)
        dataRepository.requestVideoLessonData(testId).collect(MockViewModelObserver(this, 4))
    }
