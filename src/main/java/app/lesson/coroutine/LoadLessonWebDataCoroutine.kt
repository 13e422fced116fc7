package app.lesson.coroutine

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.lesson.LessonWebviewViewModel

suspend fun loadLessonWebDataCoroutine(viewModel: LessonWebviewViewModel, url: String) {
    // Loading status is posted before the request so observers see it while it is in flight.
    viewModel.lessonWebData.postValue(Resource.Loading())
    val lessonWebData = viewModel.dataRepository.requestLessonWebData(url)
    // Each emitted value goes to the lesson page holder.
    lessonWebData.collect { viewModel.lessonWebData.postValue(it) }
}
