package listadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextPairRowAdapter
import app.notifications.NotificationRouter
import com.google.gson.Gson
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.tortera.SkvCourseCategoryDataModel
import org.json.JSONObject

/**
 * TorteRaCourseListActivity's list layout: one row per category, its title over its courses. A
 * course tap routes the course's action through NotificationRouter, as the category tabs do.
 */
class CategoryListAdapter(private val context: Context, private var categories: List<SkvCourseCategoryDataModel>) :
    RecyclerView.Adapter<CategoryListAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val courses: RecyclerView = view.findViewById(R.id.crs_category_courses)
    }

    fun updateData(categories: List<SkvCourseCategoryDataModel>) {
        this.categories = categories
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.crs_category_list_row, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val category = categories[position]
        holder.title.text = category.title
        holder.title.visibility = if (category.title.isBlank()) View.GONE else View.VISIBLE
        val courses = category.courseData
        val rows = courses.map { Pair(it.title, it.pointersList.joinToString("\n") { p -> "• $p" }) }
        holder.courses.isNestedScrollingEnabled = false
        holder.courses.layoutManager = LinearLayoutManager(context)
        holder.courses.adapter = TextPairRowAdapter(rows) { index ->
            val action = courses.getOrNull(index)?.action
            if (action != null) {
                try {
                    NotificationRouter().routeNotification(context, JSONObject(Gson().toJson(action)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
