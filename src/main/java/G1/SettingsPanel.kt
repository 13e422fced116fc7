// Access class: media3's PlayerControlView settings menu (private there): the player (T0), the
// view's resources, the settings rows whose sub texts are R.f, the popup window (W), the speed (S)
// and audio-track (U) lists, and the settings button the popup opens at (o0).
package G1

import android.content.res.Resources
import android.view.View
import android.widget.PopupWindow
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView

class SettingsPanel(
    @JvmField val resources: Resources,
    @JvmField val R: Rows,
    @JvmField val W: PopupWindow,
    @JvmField val S: RecyclerView.Adapter<*>,
    @JvmField val U: RecyclerView.Adapter<*>,
    @JvmField val o0: View
) {
    @JvmField var T0: Player? = null

    /** The main settings rows; f holds each row's sub text (index 1: the audio track). */
    class Rows(@JvmField val f: Array<String>)

    /** Shows adapter's list in the settings window, opened at anchor. */
    fun e(adapter: RecyclerView.Adapter<*>, anchor: View) {
        (W.contentView as? RecyclerView)?.adapter = adapter
        W.dismiss()
        W.showAsDropDown(anchor)
    }
}
