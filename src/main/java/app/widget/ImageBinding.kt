package app.widget

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Binding of blog_gridview_item_2image: three header/value pairs in one grid row. */
class ImageBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val secondHeader: TextView,
    @JvmField val firstHeader: TextView,
    @JvmField val thirdHeader: TextView,
    @JvmField val firstValue: TextView,
    @JvmField val secondValue: TextView,
    @JvmField val thirdValue: TextView,
) : ViewBinding {
    override fun getRoot(): View = root
}
