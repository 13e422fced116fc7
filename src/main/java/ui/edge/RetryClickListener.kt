/*
 * Reloads the edge intermediate fragment's course data on click. Every type value calls the same
 * loadCourseData.
 */
package ui.edge

import android.view.View

class RetryClickListener(
    private val activity: EdgeIntermediateFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                activity?.loadCourseData()
            }
            else -> activity.loadCourseData()
        }
    }
}
