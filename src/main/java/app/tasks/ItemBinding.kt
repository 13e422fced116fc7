package app.tasks

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import com.google.android.material.imageview.ShapeableImageView
import androidx.viewbinding.ViewBinding

/**
 * R8 merged the generated bindings below into one class: the root, the child views and a kind
 * that says which layout they came from. Each kind fills the fields of its layout; the other
 * fields stay unset.
 */
class ItemBinding(@JvmField val root: View, v0: View, v1: View, v2: View, v3: View, @JvmField val kind: Int) : ViewBinding {
    lateinit var avatarView: ImageView
    lateinit var backgroundView: View
    lateinit var buttonOne: AppCompatButton
    lateinit var buttonTwo: AppCompatButton
    lateinit var cardView: CardView
    lateinit var container: ViewGroup
    lateinit var dayName: TextView
    lateinit var dayNumber: TextView
    lateinit var divider: View
    lateinit var firstTextView: AppCompatTextView
    lateinit var actionButton: AppCompatButton
    lateinit var leftImage: AppCompatImageView
    lateinit var rightImage: AppCompatImageView
    lateinit var titleText: AppCompatTextView
    lateinit var firstText: AppCompatTextView
    lateinit var secondText: AppCompatTextView
    lateinit var thirdText: AppCompatTextView
    lateinit var icon: View
    lateinit var iconView: ImageView
    lateinit var imageView: ShapeableImageView
    lateinit var img: AppCompatImageView
    lateinit var imgIcon: AppCompatImageView
    lateinit var indicator: View
    lateinit var itemLlInbox: LinearLayout
    lateinit var itemNumber: TextView
    lateinit var itemStatus: TextView
    lateinit var itemStatusTv1: TextView
    lateinit var line: View
    lateinit var mainText: AppCompatTextView
    lateinit var monthText: TextView
    lateinit var secondTextView: AppCompatTextView
    lateinit var shortContentText: TextView
    lateinit var subTitleText: AppCompatTextView
    lateinit var subtitle: TextView
    lateinit var textCardInfo: AppCompatTextView
    lateinit var title: TextView
    lateinit var todayIndicator: ImageView
    lateinit var topicText: TextView
    lateinit var txtCourseName: AppCompatTextView
    lateinit var value: View

    init {
        when (kind) {
            2 -> { avatarView = v0 as ImageView; iconView = v1 as ImageView; monthText = v2 as TextView; cardView = v3 as CardView } // DiscussAdapter.kt
            4 -> { icon = v0; container = v1 as TableRow; title = v2 as TextView; subtitle = v3 as TextView } // MultiViewAdapter.kt (leaderboard row)
            5 -> { imageView = v0 as ShapeableImageView; firstTextView = v1 as AppCompatTextView; secondTextView = v2 as AppCompatTextView; backgroundView = v3 } // MultiViewAdapter.kt
            8 -> { container = v0 as ViewGroup; shortContentText = v1 as TextView; topicText = v2 as TextView; divider = v3 } // NewsViewHolder.kt
            9 -> { todayIndicator = v0 as ImageView; dayNumber = v2 as TextView; dayName = v3 as TextView } // CalendarAdapter.kt
            11 -> { indicator = v0; value = v1; title = v2 as TextView; line = v3 } // AdapterContext.kt
            14 -> { buttonOne = v0 as AppCompatButton; buttonTwo = v1 as AppCompatButton; mainText = v2 as AppCompatTextView; subTitleText = v3 as AppCompatTextView } // LiveCourseAdapter.kt
            20 -> { container = root as ViewGroup; iconView = v0 as ImageView; firstText = v1 as AppCompatTextView; secondText = v2 as AppCompatTextView; thirdText = v3 as AppCompatTextView } // AnalyticsAdapter type 3 row
            21 -> { actionButton = v0 as AppCompatButton; leftImage = v1 as AppCompatImageView; rightImage = v2 as AppCompatImageView; titleText = v3 as AppCompatTextView } // AnalyticsAdapter type 26 button card
            22 -> { imgIcon = v0 as AppCompatImageView; img = v1 as AppCompatImageView; textCardInfo = v2 as AppCompatTextView; txtCourseName = v3 as AppCompatTextView } // HomeCardAdapter.kt
            24 -> { itemLlInbox = v0 as LinearLayout; itemStatusTv1 = v1 as TextView; itemStatus = v2 as TextView; itemNumber = v3 as TextView } // TwoLineAdapter.kt
        }
    }

    override fun getRoot(): View = root
}
