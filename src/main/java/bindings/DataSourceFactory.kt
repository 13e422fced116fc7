package bindings

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * R8-merged binding group: a root and one child view; kind tells which layout built it. Kind 6,
 * the chat's "load earlier messages" header: its tappable layout. Kind 8, an IGL block without a
 * label: its horizontal list.
 */
class DataSourceFactory(val rootLayout: RelativeLayout, val kind: Int, private val child: View) : ViewBinding {

    /** Kind 6: the tappable layout. */
    val layout: LinearLayout get() = child as LinearLayout

    /** Kind 8: the list. */
    val recyclerView: RecyclerView get() = child as RecyclerView

    /** Kind 5, the settings list's divider row: the line. */
    val divider: View get() = child

    override fun getRoot(): View = rootLayout
}
