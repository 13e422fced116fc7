package frames

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Binding of a strength band row of the analytics (layout/strength_band_row.xml, kind 23): the band
 * name in [label], its questions in [list], framed by [container] with a coloured [indicator].
 */
class FrameBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val container: LinearLayout,
    @JvmField val indicator: View,
    @JvmField val list: RecyclerView,
    @JvmField val label: TextView,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): View = root
}
