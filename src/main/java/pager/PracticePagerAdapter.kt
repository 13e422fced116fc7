package pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListStateBinding
import app.binding.TextPairRowAdapter
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

/**
 * Pages of the AlveNix lists (tips, word lists, "word_detail"): one page per row of the stored
 * AssertBaseModel, titled by the row's first entry and listing the rest of the row.
 */
@Suppress("DEPRECATION")
class PracticePagerAdapter(fm: FragmentManager, val type: String) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private fun rows(): List<List<*>> =
        LargeDataHandler.getInstance()?.assertBaseModel?.filterIsInstance<List<*>>()?.filter { it.isNotEmpty() } ?: emptyList()

    override fun getCount(): Int = rows().size

    override fun getPageTitle(position: Int): CharSequence = rows().getOrNull(position)?.get(0)?.toString() ?: ""

    override fun getItem(position: Int): Fragment = PageFragment().apply {
        arguments = Bundle().apply {
            putInt("position", position)
            putString("type", type)
        }
    }

    /** One row of the model as a list: each later entry of the row is an item. */
    class PageFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val binding = ListStateBinding.inflate(inflater, container, false)
            binding.swipeRefresh.isEnabled = false
            binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
            val position = arguments?.getInt("position") ?: 0
            val row = LargeDataHandler.getInstance()?.assertBaseModel?.filterIsInstance<List<*>>()
                ?.filter { it.isNotEmpty() }?.getOrNull(position) ?: emptyList<Any?>()
            val items = row.drop(1).map { entry ->
                if (entry is List<*>) Pair(entry.getOrNull(0)?.toString() ?: "", entry.drop(1).joinToString("\n") { it.toString() })
                else Pair(entry.toString(), "")
            }
            binding.recyclerView.adapter = TextPairRowAdapter(items, null)
            binding.showState(loading = false, error = items.isEmpty(), content = items.isNotEmpty())
            if (items.isEmpty()) binding.retryButton.visibility = View.GONE
            return binding.root
        }
    }
}
