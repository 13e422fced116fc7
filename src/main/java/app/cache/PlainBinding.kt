package app.cache

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * R8 merged the generated one-view bindings below into one class: a kind saying which layout the
 * views came from, the root and its one child. The trailing flag is the merge's constructor tag
 * and carries nothing. Each kind fills the field of its layout; the others stay unset.
 */
class PlainBinding(@JvmField val kind: Int, @JvmField val root: View, view: View, tag: Boolean) : ViewBinding {
    lateinit var label: TextView
    lateinit var optionLabel: TextView
    lateinit var recyclerView: RecyclerView
    lateinit var view1: AppCompatTextView
    lateinit var imageView: AppCompatImageView
    lateinit var view: View

    init {
        when (kind) {
            5 -> { label = view as TextView; optionLabel = label } // MixedListAdapter: list_layout_plain (option rows)
            6 -> this.view = view // CalendarAdapter: the row is its own only view
            7 -> recyclerView = view as RecyclerView // CourseOverviewAdapter
            8 -> if (view is AppCompatImageView) imageView = view else view1 = view as AppCompatTextView // AnalyticsAdapter.6
        }
    }

    override fun getRoot(): View = root
}
