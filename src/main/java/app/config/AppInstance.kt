package app.config

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * R8 merged the generated bindings below into one class: the root, the child views and a kind
 * that says which layout they came from. Each kind fills the fields of its layout; the other
 * fields stay unset.
 */
class AppInstance(@JvmField val root: View, v0: View, v1: View, v2: View, v3: View, v4: View, @JvmField val kind: Int) : ViewBinding {
    lateinit var actionIcon: AppCompatImageView
    // Kinds 12 and 16 (MixedListAdapter's question and podcast rows) keep their views by position.
    lateinit var firstView: View
    lateinit var secondView: View
    lateinit var thirdView: View
    lateinit var fourthView: View
    lateinit var fifthView: View
    lateinit var card: CardView
    lateinit var containerLayout: LinearLayout
    lateinit var icon: AppCompatImageView
    lateinit var layout: RelativeLayout
    lateinit var mainLayout: RelativeLayout
    lateinit var primaryText: AppCompatTextView
    lateinit var scrollView: NestedScrollView
    lateinit var secondaryText: AppCompatTextView
    lateinit var subtitle: AppCompatTextView
    lateinit var title: AppCompatTextView
    lateinit var view2: AppCompatImageView
    lateinit var view3: AppCompatImageView
    lateinit var view4: CardView
    lateinit var view5: RecyclerView

    init {
        when (kind) {
            6 -> { view2 = v0 as AppCompatImageView; view3 = v1 as AppCompatImageView; layout = v2 as RelativeLayout; view4 = v3 as CardView; view5 = v4 as RecyclerView } // HomeListAdapter.kt
            9 -> { containerLayout = v0 as LinearLayout; mainLayout = v1 as RelativeLayout; scrollView = v2 as NestedScrollView; secondaryText = v3 as AppCompatTextView; primaryText = v4 as AppCompatTextView } // DiscussAdapter.kt
            12, 16 -> { firstView = v0; secondView = v1; thirdView = v2; fourthView = v3; fifthView = v4 } // MixedListAdapter.kt
            10 -> { card = v0 as CardView; icon = v1 as AppCompatImageView; actionIcon = v2 as AppCompatImageView; title = v3 as AppCompatTextView; subtitle = v4 as AppCompatTextView } // ItemsAdapter.kt
        }
    }

    // Kind 9 (DiscussAdapter's expandable row) under the names its expand click uses.
    val showMoreText get() = secondaryText
    val contentScroll get() = scrollView
    val arrowLayout get() = mainLayout
    val descriptionText get() = primaryText

    override fun getRoot(): View = root
}
