package app.lesson.coroutine

import app.injection.AnalyticsLogger
import app.lesson.ModelAction
import `in`.quaralix.prep.ui.component.lesson.LessonWebviewViewModel

suspend fun loadLessonWebDataCoroutine(viewModel: LessonWebviewViewModel, url: String) {
    // Loading status is posted before the request so observers see it while it is in flight.
    AnalyticsLogger.post(null, 1, null, viewModel.lessonWebLiveData)
    val lessonWebData = viewModel.dataRepository.requestLessonWebData(url)
    // Each emitted value is handled by ModelAction with code 20.
    lessonWebData.collect(ModelAction(viewModel, 20))
}
