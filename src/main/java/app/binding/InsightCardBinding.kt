package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import `in`.quaralix.prep.R

/** View binding of layout/tests_insight_card.xml: one insight (accuracy, time per question). */
class InsightCardBinding(
    private val rootLayout: LinearLayout,
    val textViewTitle: TextView,
    val imageViewIcon: ImageView,
    val textViewValue: TextView
) : ViewBinding {
    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): InsightCardBinding {
            val root = inflater.inflate(R.layout.tests_insight_card, null, false)
            return InsightCardBinding(
                root as LinearLayout,
                root.findViewById(R.id.insight_title),
                root.findViewById(R.id.insight_icon),
                root.findViewById(R.id.insight_value)
            )
        }
    }
}
