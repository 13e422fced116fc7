package bindings

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding

/**
 * R8-merged binding group; the chat's "load earlier messages" header (kind 6) is the member used
 * here: its root and the tappable layout.
 */
class DataSourceFactory(val rootLayout: RelativeLayout, val kind: Int, val layout: LinearLayout) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
