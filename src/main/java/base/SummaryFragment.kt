package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

/**
 * "Summary" page of a submitted test's result: one row per figure of the summary model (score,
 * correct, wrong, accuracy, percentile, time), each row its value, out of and note.
 */
class SummaryFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_test_summary, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.summaryTitle).text = arguments?.getString("pageInfo") ?: ""
        val rows = view.findViewById<LinearLayout>(R.id.summaryRows)
        val model = LargeDataHandler.getInstance()?.summaryData?.summeryModel
        if (model == null) {
            view.findViewById<TextView>(R.id.summaryEmpty).visibility = View.VISIBLE
            return
        }
        addRow(rows, getString(R.string.tests_score), model.scoreList)
        addRow(rows, getString(R.string.tests_correct), model.rightList)
        addRow(rows, getString(R.string.tests_wrong), model.wrongList)
        addRow(rows, getString(R.string.tests_accuracy), model.accuracyList)
        addRow(rows, getString(R.string.tests_percentile), model.percentileList)
        addRow(rows, getString(R.string.tests_time), model.timeList)
    }

    private fun addRow(rows: LinearLayout, label: String, values: List<String>?) {
        if (values.isNullOrEmpty()) return
        val row = layoutInflater.inflate(R.layout.item_test_summary_row, rows, false)
        row.findViewById<TextView>(R.id.summaryLabel).text = label
        // the value "/" its out-of, then its note, each left out when empty: "1.75 / 3", "67%", "15 min allowed"
        row.findViewById<TextView>(R.id.summaryValue).text = (values.take(2).filter { it.isNotBlank() }.joinToString(" / ") + " " + values.drop(2).joinToString(" ")).trim()
        rows.addView(row)
    }
}
