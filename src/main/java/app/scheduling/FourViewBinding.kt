package app.scheduling

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding

/**
 * R8 merged the generated bindings below into one class: the root, the child views and a kind
 * that says which layout they came from. Each kind fills the fields of its layout; the other
 * fields stay unset.
 */
class FourViewBinding(@JvmField val root: View, v0: View, v1: View, v2: View, @JvmField val kind: Int) : ViewBinding {
    lateinit var button: AppCompatButton
    lateinit var container: RelativeLayout
    lateinit var detailView: AppCompatTextView
    lateinit var title: AppCompatTextView
    lateinit var desc: AppCompatTextView
    lateinit var textView: AppCompatTextView
    lateinit var colorImage: View
    lateinit var emailText: AppCompatTextView
    lateinit var nameText: AppCompatTextView
    lateinit var firstLabel: AppCompatTextView
    lateinit var icon: AppCompatImageView
    lateinit var iconView: ImageView
    lateinit var imageRow: LinearLayout
    lateinit var indicatorView: View
    lateinit var primary_: View
    lateinit var secondLabel: AppCompatTextView
    lateinit var secondaryImageView_: View
    lateinit var secondary_: View
    lateinit var subtitleText: AppCompatTextView
    lateinit var textRow: LinearLayout
    lateinit var titleText: AppCompatTextView
    lateinit var titleView: View

    init {
        when (kind) {
            7 -> { iconView = v0 as ImageView; titleView = v1; indicatorView = v2 } // OptionListAdapter.kt
            8 -> { container = v0 as RelativeLayout; nameText = v1 as AppCompatTextView; emailText = v2 as AppCompatTextView } // settings account row
            9 -> { title = v0 as AppCompatTextView; textView = v1 as AppCompatTextView; colorImage = v2 } // analytics indicator row
            10 -> { container = v0 as RelativeLayout; titleText = v1 as AppCompatTextView; subtitleText = v2 as AppCompatTextView } // CourseOverviewAdapter.kt
            12 -> { icon = v0 as AppCompatImageView; firstLabel = v1 as AppCompatTextView; secondLabel = v2 as AppCompatTextView } // IconGridAdapter.kt
            13 -> { button = v0 as AppCompatButton; detailView = v1 as AppCompatTextView; titleView = v2 } // TestsDailyFreeAdapter.kt
            14 -> { primary_ = v0; secondary_ = v1; titleText = v1 as AppCompatTextView; secondaryImageView_ = v2 } // IglTabsAdapter.kt
            15 -> { container = v0 as RelativeLayout; textRow = v1 as LinearLayout; imageRow = v2 as LinearLayout } // CommentAdapter.java
        }
    }

    init {
        // The icon card (kind 12) shows its first label as the title and its second as the description.
        if (kind == 12) { title = firstLabel; desc = secondLabel }
    }

    override fun getRoot(): View = root
}
