/*
 * Wraps a results-list row for a RecyclerView and, when built, gives the row's nested secondary
 * list a vertical, non-reversed linear layout manager and marks it fixed-size.
 */
package ui.edge

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ResultsListBinding

class CourseViewHolder(
    val binding: ResultsListBinding,
    mContext: Context,
    courseList: List<*>
) : RecyclerView.ViewHolder(binding.getRoot()) {
    init {
        val mLayoutManager = LinearLayoutManager(mContext,RecyclerView.VERTICAL,false)
        binding.secondaryList.setLayoutManager(mLayoutManager)
        binding.secondaryList.setHasFixedSize(true)
    }
}
