/*
 * Turns a VideoLessonModel into the fragment's lesson ids off the main thread, then hands over to
 * LessonTabsCoroutine on Dispatchers.Main; a bad entry shows the retry panel instead.
 */
package app.edge.fragment

import `in`.quaralix.prep.data.dto.edge.VideoLessonModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadLessonsCoroutine(
    private val model: VideoLessonModel,
    private val fragment: EdgeFragment
) {
    suspend fun run() {
        try {
            // A null baseLessonsList leaves lessonIds and the views untouched.
            model.baseLessonsList?.let { lessonsList ->
                fragment.lessonIds.clear()
                // Keep every even-indexed entry as a lesson id
                for (i in lessonsList.indices) {
                    // For [a, x, b, y, c] this yields [a, b, c]; an even-indexed entry that is not
                    // a String throws and lands in the catch.
                    if (i % 2 == 0) {
                        fragment.lessonIds += lessonsList[i] as String
                    }
                }
                // Proceed to tabs
                withContext(Dispatchers.Main) {
                    LessonTabsCoroutine(true, fragment).run()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                LessonTabsCoroutine(false, fragment).run()
            }
        }
    }
}
