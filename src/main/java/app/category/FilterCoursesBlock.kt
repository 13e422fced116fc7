package app.category

import android.view.View
import app.binding.FormScreenBinding
import `in`.quaralix.prep.ui.component.category.CategoryActivity

/**
 * Main-thread end of FilterCoursesTask: on success the list shows the matched courses (or the
 * no-result panel when none matched); on failure the full course list is restored.
 */
class FilterCoursesBlock(private val success: Boolean, private val activity: CategoryActivity) {
    fun run() {
        val binding = activity.binding as FormScreenBinding
        val courses = if (success) activity.filteredCourses else ArrayList(activity.courses.orEmpty())
        if (courses.isEmpty()) {
            binding.layoutNoResult.visibility = View.VISIBLE
            binding.rvCategories.visibility = View.GONE
        } else {
            binding.layoutNoResult.visibility = View.GONE
            binding.rvCategories.visibility = View.VISIBLE
            activity.categoryAdapter?.replaceAll(ArrayList(courses))
        }
    }
}
