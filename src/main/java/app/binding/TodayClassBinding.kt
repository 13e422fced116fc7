package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import `in`.quaralix.prep.R

/** View binding of layout/item_today_class.xml (one of today's live classes). */
class TodayClassBinding(
    val rootLayout: LinearLayout,
    val dateLayout: LinearLayout,
    val topDivider: View,
    val bottomDivider: View,
    val dateBinding: DateBinding,
    val cardView: LinearLayout,
    val iconView: ImageView,
    val headerText: TextView,
    val titleText: TextView,
    val descriptionText: TextView,
    val infoText: TextView,
    val durationText: TextView,
    val actionButton: Button
) : ViewBinding {

    /** The date card of the row (month, day, weekday). */
    class DateBinding(val dateCard: LinearLayout, val monthText: TextView, val dayText: TextView, val weekdayText: TextView)

    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TodayClassBinding {
            val root = inflater.inflate(R.layout.item_today_class, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): TodayClassBinding = TodayClassBinding(
            root as LinearLayout,
            root.findViewById(R.id.crs_date_layout),
            root.findViewById(R.id.crs_top_divider),
            root.findViewById(R.id.bottom_divider),
            DateBinding(
                root.findViewById(R.id.crs_date_card),
                root.findViewById(R.id.crs_month_text),
                root.findViewById(R.id.crs_day_text),
                root.findViewById(R.id.crs_weekday_text)
            ),
            root.findViewById(R.id.card_view),
            root.findViewById(R.id.icon_view),
            root.findViewById(R.id.crs_header_text),
            root.findViewById(R.id.title_text),
            root.findViewById(R.id.description_text),
            root.findViewById(R.id.info_text),
            root.findViewById(R.id.duration_text),
            root.findViewById(R.id.action_button)
        )
    }
}
