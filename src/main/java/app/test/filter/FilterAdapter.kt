package app.test.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.test.FilterModelData
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel

/**
 * One row per section of the question palette (the keys of the filter's section map): the
 * section's name and its questions, as a grid of numbers (viewType 0) or a list (viewType 1).
 */
class FilterAdapter(
    private val context: Context?,
    private val activity: FragmentActivity?,
    private val currentItem: Int,
    private val viewType: Int,
    private val screenType: Int,
    private val languageType: Int,
    private val filterModelData: FilterModelData?,
    private val keys: List<String>?,
    private val viewModel: TestModuleViewModel
) : RecyclerView.Adapter<FilterAdapter.SectionHolder>() {

    class SectionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.filterSectionTitle)
        val questions: RecyclerView = view.findViewById(R.id.filterSectionQuestions)
    }

    override fun getItemCount(): Int = keys?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): SectionHolder =
        SectionHolder(LayoutInflater.from(parent.context).inflate(R.layout.tests_filter_section, parent, false))

    override fun onBindViewHolder(holder: SectionHolder, position: Int) {
        val key = keys!![position]
        val questions = filterModelData?.filterWithKeyMap?.get(key) ?: ArrayList()
        holder.title.text = key
        holder.questions.layoutManager =
            if (viewType == 0) GridLayoutManager(holder.itemView.context, 5) else LinearLayoutManager(holder.itemView.context)
        holder.questions.adapter = TestQuestionAdapter(
            context ?: holder.itemView.context, questions.size, questions, currentItem,
            viewType, screenType, languageType, null, viewModel
        )
    }
}
