package duration

import android.content.Intent
import android.view.View
import app.datepicker.OnItemViewListener
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity

/**
 * Row-tap callback (R8 merged such callbacks into one class; kind picks the owner). Kind 21: a tap
 * on an attempt chip of the summary screen ([label, status, summary address]) that is not the one
 * shown ("Selected") opens that attempt's summary in place of this one.
 */
class DurationUtil(private val target: Any, private val kind: Int) : OnItemViewListener {
    override fun onItemView(position: Int, view: View) {
        when (kind) {
            21 -> {
                val activity = target as SummaryAnalyticsActivity
                val attempt = activity.attempts?.getOrNull(position) ?: return
                if (attempt.size < 3 || attempt[1].equals("Selected", true)) return
                activity.startActivity(
                    Intent(activity, SummaryAnalyticsActivity::class.java)
                        .putExtra("summerUrl", attempt[2])
                        .putExtra("exam_name", activity.intent.extras?.getString("exam_name"))
                )
                activity.finish()
            }
        }
    }
}
