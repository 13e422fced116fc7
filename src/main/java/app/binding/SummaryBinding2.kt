package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import `in`.quaralix.prep.R

/**
 * View binding of layout/activity_test_result_summary.xml, the result summary of a submitted
 * test: toolbar, tabs over the summary pages, the share row (row, also read as shareButton) and
 * the solutions button.
 */
class SummaryBinding2(
    private val rootLayout: LinearLayout,
    val toolbar: Toolbar,
    val tabLayout: TabLayout,
    val pager: ViewPager,
    val row: TextView,
    val button: TextView
) : ViewBinding {
    val shareButton: TextView get() = row

    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SummaryBinding2 {
            val root = inflater.inflate(R.layout.activity_test_result_summary, null, false)
            return SummaryBinding2(
                root as LinearLayout,
                root.findViewById(R.id.summary_toolbar),
                root.findViewById(R.id.summary_tabs),
                root.findViewById(R.id.summary_pager),
                root.findViewById(R.id.summary_share_row),
                root.findViewById(R.id.summary_solutions_button)
            )
        }
    }
}
