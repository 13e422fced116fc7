package fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.EventTracker
import app.binding.ListStateBinding
import app.binding.TextPairRowAdapter
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.alvenix.WordListDetailActivity

/**
 * Word lists (AlveNixDataActivity, any type but "tips"): one row per list of wordlist.txt, stored
 * by the activity in LargeDataHandler.assertBaseModel. Each list is a row whose first entry is its
 * name; a tap opens WordListDetailActivity at that list.
 */
class WordListFragment : Fragment() {

    lateinit var binding: ListStateBinding

    /** The lists shown, in order; entry i is the row behind list item i. */
    val wordLists = ArrayList<Any?>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListStateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipeRefresh.isEnabled = false
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        wordLists.clear()
        LargeDataHandler.getInstance()?.assertBaseModel?.forEach { row ->
            if (row is List<*> && row.isNotEmpty()) wordLists.add(ArrayList(row))
        }
        val rows = wordLists.map { row ->
            val words = (row as ArrayList<*>).size - 1
            Pair(row[0].toString(), resources.getQuantityString(R.plurals.courses_word_count, words, words))
        }
        binding.recyclerView.adapter = TextPairRowAdapter(rows) { index -> openList(index) }
        binding.showState(loading = false, error = rows.isEmpty(), content = rows.isNotEmpty())
    }

    /**
     * Opens the detail pager at the first model row whose name equals the tapped list's name (0
     * when none matches).
     */
    fun openList(index: Int) {
        if (index < 0 || index >= wordLists.size) return
        val name = (wordLists[index] as ArrayList<*>)[0]?.toString()
        if (EventTracker.getInstance() != null) {
            EventTracker.logPageEvent(requireContext(), getString(R.string.word_list), "view_page_$name", "click_word_list")
        }
        var listIndex = 0
        val model = LargeDataHandler.getInstance()?.assertBaseModel
        if (model != null) {
            for (i in 0 until model.size) {
                val row = model[i]
                if (row is List<*> && row.isNotEmpty() && row[0].toString() == name) {
                    listIndex = i
                    break
                }
            }
        }
        startActivity(Intent(context, WordListDetailActivity::class.java).putExtra("position", listIndex))
    }
}
