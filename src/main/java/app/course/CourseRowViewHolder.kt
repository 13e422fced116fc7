/*
 * Row holder for course results whose constructor sets up the nested secondaryList before any item
 * is bound.
 */
package app.course

import android.content.Context
import app.binding.ResultsListBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class CourseRowViewHolder(
    val binding: ResultsListBinding,
    context: Context,
    items: List<Any>
) : ViewHolder(binding.getRoot()) {

    init {
        val recyclerView = binding.secondaryList
        // Orientation 1 makes the nested list vertical and not reversed.
        recyclerView.setLayoutManager(androidx.recyclerview.widget.LinearLayoutManager(context, 1, false))
        recyclerView.setHasFixedSize(true)
    }
}
