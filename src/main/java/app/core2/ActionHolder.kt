package app.core2

import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding

/**
 * R8 merged the generated bindings below into one class: the root, the child views and a kind
 * that says which layout they came from. Each kind fills the fields of its layout; the other
 * fields stay unset.
 */
class ActionHolder(@JvmField val root: View, v0: View, v1: View, @JvmField val kind: Int) : ViewBinding {
    lateinit var container: LinearLayout
    lateinit var content: TextView
    lateinit var titleText: AppCompatTextView
    lateinit var webView: WebView
    lateinit var toolbar: Toolbar
    lateinit var dateLayout: View
    lateinit var monthText: AppCompatTextView
    lateinit var recyclerView: RecyclerView
    lateinit var emptyState: View
    lateinit var firstView: View
    lateinit var secondView: View
    lateinit var appBar: View
    lateinit var backIcon: View
    lateinit var errorLayout: View
    lateinit var errorText: View
    lateinit var iconView: AppCompatImageView
    lateinit var titleView: AppCompatTextView

    init {
        when (kind) {
            12 -> { content = v0 as TextView; container = v1 as LinearLayout } // SelectableStringAdapter.java
            21 -> { titleText = v0 as AppCompatTextView; webView = v1 as WebView } // CourseOverviewAdapter.kt
            30 -> { toolbar = v0 as Toolbar; dateLayout = v1 } // bindList
            31 -> { recyclerView = v0 as RecyclerView; emptyState = v1 } // bindLoader
            24, 29 -> { firstView = v0; secondView = v1 } // AdapterContext.kt (image row, resolution row)
            22 -> { iconView = v0 as AppCompatImageView; titleView = v1 as AppCompatTextView } // AnalyticsAdapter type 16: subscription point row
            33 -> { errorLayout = root; errorText = v0 } // bindError
            28 -> { appBar = root; backIcon = v0; titleText = v1 as AppCompatTextView } // SummaryAnalyticsActivity.kt
        }
    }

    override fun getRoot(): View = root

    companion object {
        // The articles toolbar: toolbar with its title, and the month picker.
        @JvmStatic
        fun bindList(root: View) = ActionHolder(root, root.findViewById(R.id.toolbar), root.findViewById(R.id.date_layout), 30).apply {
            titleText = root.findViewById(R.id.title_text)
            monthText = root.findViewById(R.id.month_text)
        }

        // The error panel of a card: the panel and its message.
        @JvmStatic
        fun bindError(root: View) = ActionHolder(root, root.findViewById(R.id.error_text), root, 33)

        // A list with the view that covers it until its data comes.
        @JvmStatic
        fun bindLoader(root: View) = ActionHolder(root, root.findViewById(R.id.recycler_view), root.findViewById(R.id.empty_before_layout), 31)
    }
}
