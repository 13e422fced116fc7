/*
 * Handles a tap on one row of a course list, with the behaviour chosen by type. Type 0 reads the
 * SkvCoursesModel at the row's position and routes its action through NotificationRouter as JSON.
 * Type 1 selects or clears a course on the CategoryActivity that owns a HomeListAdapter, changing
 * its action button, search query and category adapter. Any other type starts loadMockIndex in a
 * coroutine, using the ContentAdapter kept in the HomeListAdapter's extra field.
 */
package app.skill

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CourseSkillItemsAdapter
import app.discuss.adapter.ContentAdapter
import app.home.adapters.HomeListAdapter
import app.mock.pager.loadMockIndex
import app.binding.FormScreenBinding
import app.notifications.NotificationRouter
import com.google.gson.Gson
import `in`.quaralix.prep.data.dto.home.CoursesModel
import `in`.quaralix.prep.data.dto.tortera.SkvCoursesModel
import `in`.quaralix.prep.ui.component.category.CategoryActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class CourseClickListener(private val viewData: RecyclerView.Adapter<*>, private val position: Int, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (this.type) {
            0 -> {
                // This cast runs outside the try, so another adapter class throws out of onClick.
                // Inside the try only JSONException is caught, so null items or a
                // non-SkvCoursesModel element also escapes.
                val adapter = viewData as CourseSkillItemsAdapter
                try {
                    val skvCoursesModel = adapter.items!![position] as SkvCoursesModel
                    val actionModel = skvCoursesModel.action
                    if (actionModel != null) {
                        val action = Gson().toJson(actionModel)
                        NotificationRouter().routeNotification(adapter.context, JSONObject(action))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return
            }
            1 -> {
                val adapter = viewData as HomeListAdapter
                val categoryActivity = adapter.source as CategoryActivity
                try {
                    // The filtered list is used whenever it is non-empty, so position indexes
                    // filteredCourses in that case and courses otherwise. Example: with three
                    // filtered courses, position 2 is the third filtered course, not the third
                    // entry of courses.
                    val coursesModels = categoryActivity.filteredCourses
                    if (coursesModels!=null && !coursesModels.isEmpty()) {
                        val s = (categoryActivity.filteredCourses!!.get(position) as CoursesModel).selected
                        // A course whose selected text is non-blank clears the choice: the button
                        // hides and selectedPosition becomes -1. Otherwise the button shows, the
                        // course name becomes searchQuery and selectedPosition points at this row,
                        // so at most one row is marked.
                        if (s != null && !s.isBlank()) {
                            (categoryActivity.binding as FormScreenBinding).btnAction.visibility = View.GONE
                            val categoryAdapter = categoryActivity.categoryAdapter
                            if (categoryAdapter != null) {
                                categoryAdapter.selectedPosition = -1
                                categoryAdapter.notifyDataSetChanged()
                            }
                        } else {
                            (categoryActivity.binding as FormScreenBinding).btnAction.visibility = View.VISIBLE
                            categoryActivity.searchQuery = (categoryActivity.filteredCourses!!.get(position) as CoursesModel).coursename
                            val categoryAdapter = categoryActivity.categoryAdapter
                            if (categoryAdapter != null) {
                                categoryAdapter.selectedPosition = position
                                categoryAdapter.notifyDataSetChanged()
                            }
                        }
                    } else {
                        // If filteredCourses is null or empty and courses is also null, the tap
                        // changes nothing.
                        val courses = categoryActivity.courses
                        if (courses != null) {
                            val s = (courses.get(position) as CoursesModel).selected
                            if (s != null && !s.isBlank()) {
                                (categoryActivity.binding as FormScreenBinding).btnAction.visibility = View.GONE
                                val categoryAdapter = categoryActivity.categoryAdapter
                                if (categoryAdapter != null) {
                                    categoryAdapter.selectedPosition = -1
                                    categoryAdapter.notifyDataSetChanged()
                                }
                            } else {
                                (categoryActivity.binding as FormScreenBinding).btnAction.visibility = View.VISIBLE
                                categoryActivity.searchQuery = (courses.get(position) as CoursesModel).coursename
                                val categoryAdapter = categoryActivity.categoryAdapter
                                if (categoryAdapter != null) {
                                    categoryAdapter.selectedPosition = position
                                    categoryAdapter.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
                return
            }
            else -> {
                val adapter = viewData as HomeListAdapter
                val contentAdapter = adapter.extra as ContentAdapter
                // selectedPosition is read at tap time and passed by value. GlobalScope.launch
                // with no dispatcher runs loadMockIndex on Dispatchers.Default, not bound to any
                // screen's lifecycle.
                GlobalScope.launch { loadMockIndex(contentAdapter, adapter.selectedPosition, position) }
                return
            }
        }
    }
}
