package app.home.adapters

import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.media3.common.Player

/**
 * The screen that owns HomeListAdapter's detail tabs (kind 0): the adapter inflates the tab rows
 * with this fragment's context. Tab taps go to ClickDispatcher code 1, which reads the adapter as
 * the player's speed list, so the tabs are shown only by that player screen.
 */
open class ContentFragment : Fragment() {
    /** The settings popup the speed list is shown in; choosing a speed closes it. */
    var settingsPopup: PopupWindow = PopupWindow()

    /** The player whose speed the list sets. */
    var player: Player? = null

    companion object {
        /** Plays [controls]' player at [speed] (1.0 is normal speed). */
        @JvmStatic
        fun applySpeed(controls: ContentFragment, speed: Float) {
            controls.player?.setPlaybackSpeed(speed)
        }
    }
}
