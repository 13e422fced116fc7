/*
 * Rebuilds activity.filteredCourses in the order of courseNames and reports success or failure to
 * FilterCoursesBlock on the main thread.
 */
package app.category

import `in`.quaralix.prep.ui.component.category.CategoryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilterCoursesTask(private val activity: CategoryActivity, private val courseNames: List<String>) {

    suspend fun run() {
        try {
            activity.filteredCourses.clear()
            for (name in courseNames) {
                for (course in activity.courses.orEmpty()) {
                    if (course.coursename.equals(name)) {
                        activity.filteredCourses.add(course)
                        // The break keeps at most one course per name, the first match. A name
                        // with no match adds nothing.
                        break
                    }
                }
            }
            withContext(Dispatchers.Main) { FilterCoursesBlock(true, activity).run() }
        } catch (e: Exception) {
            e.printStackTrace()
            // On any exception the list may be partly filled, and the block is told false.
            withContext(Dispatchers.Main) { FilterCoursesBlock(false, activity).run() }
        }
    }
}
