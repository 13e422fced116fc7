package app.core2

import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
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

    init {
        when (kind) {
            12 -> { content = v0 as TextView; container = v1 as LinearLayout } // SelectableStringAdapter.java
            21 -> { titleText = v0 as AppCompatTextView; webView = v1 as WebView } // CourseOverviewAdapter.kt
        }
    }

    override fun getRoot(): View = root
}
