package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListStateBinding
import app.binding.TextPairRowAdapter
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

/**
 * Basic tips (AlveNixDataActivity, type "tips"): the rows of tricks.txt that the activity stored
 * in LargeDataHandler.assertBaseModel. Each row is a list: its first entry is the heading, the
 * rest the tip's text.
 */
class TipsFragment : Fragment() {

    lateinit var binding: ListStateBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListStateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipeRefresh.isEnabled = false
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val rows = ArrayList<Pair<String, String>>()
        LargeDataHandler.getInstance()?.assertBaseModel?.forEach { row ->
            if (row is List<*>) {
                if (row.isNotEmpty()) {
                    rows.add(Pair(row[0].toString(), row.drop(1).joinToString("\n") { it.toString() }))
                }
            } else if (row != null) {
                rows.add(Pair(row.toString(), ""))
            }
        }
        binding.recyclerView.adapter = TextPairRowAdapter(rows, null)
        binding.showState(loading = false, error = rows.isEmpty(), content = rows.isNotEmpty())
    }
}
