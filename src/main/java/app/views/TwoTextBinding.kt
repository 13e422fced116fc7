package app.views

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Binding of blog_gridview_item_footer: one header and its value. */
class TwoTextBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val header: TextView,
    @JvmField val value: TextView,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = root
}
