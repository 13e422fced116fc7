package app.tests

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core2.TaggedHolder
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel

/**
 * The question palette of a running test: the section's questions (filtered) or the quiz's, one
 * of which may be selected. A tap goes to the shared holder (app.core2.TaggedHolder), which toggles
 * the selection, tells [sectionHost] and updates [sectionAdapter].
 */
class SectionListFragment : Fragment() {
    /** Told which question of which section is selected (-1: none). */
    interface SectionHost {
        fun onSelectionChanged(sectionKey: String?, index: Int)
    }

    var selectedIndex = -1
    var sectionKey: String? = null
    var sectionHost: SectionHost? = null
    val filteredItems = ArrayList<Any?>()
    val allItems = ArrayList<Any?>()
    var sectionAdapter: PaletteAdapter? = null

    /** True for a section's questions, false for a quiz's. */
    fun isFiltered(): Boolean = arguments?.getBoolean("isSection", true) ?: true

    fun testViewModel(): TestModuleViewModel = ViewModelProvider(requireActivity())[TestModuleViewModel::class.java]

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        sectionKey = arguments?.getString("sectionKey")
        (activity as? SectionHost)?.let { sectionHost = it }
        val model = testViewModel()
        filteredItems.clear()
        model.getQuestions()?.let { filteredItems.addAll(it) }
        allItems.clear()
        model.getQuizOnDate()?.qdata?.let { allItems.addAll(it) }
        val adapter = PaletteAdapter(if (isFiltered()) filteredItems else allItems, TaggedHolder(this, 0))
        sectionAdapter = adapter
        return RecyclerView(inflater.context).apply {
            layoutManager = GridLayoutManager(inflater.context, 5)
            this.adapter = adapter
        }
    }

    /** Numbered palette cells; the selected one is highlighted. */
    class PaletteAdapter(val items: List<Any?>, val clicks: TaggedHolder) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var selectedPosition = -1

        fun refresh() = notifyDataSetChanged()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 24, 24, 24) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val cell = holder.itemView as TextView
            cell.text = (position + 1).toString()
            cell.setBackgroundColor(if (position == selectedPosition) Color.parseColor("#3F51B5") else Color.parseColor("#E0E0E0"))
            cell.setTextColor(if (position == selectedPosition) Color.WHITE else Color.BLACK)
            cell.setOnClickListener { clicks.onItemAction(holder.bindingAdapterPosition, it) }
        }

        override fun getItemCount(): Int = items.size
    }
}
