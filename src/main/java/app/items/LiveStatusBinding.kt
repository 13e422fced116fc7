package app.items

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * Binding of the players' included live status label: the text greyed while a live stream is
 * paused (statusView in one player, contentText in the other).
 */
class LiveStatusBinding(@JvmField val statusView: TextView) : ViewBinding {
    val contentText: TextView get() = statusView

    override fun getRoot(): View = statusView

    companion object {
        @JvmStatic
        fun bind(view: View): LiveStatusBinding = LiveStatusBinding(view as TextView)
    }
}
