package podcastkit

import android.view.View
import android.widget.LinearLayout
import app.binding.ToolbarScreenBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import `in`.quaralix.prep.ui.component.podcast.PodCastListActivity

/**
 * R8 merged the bottom-sheet callbacks of the podcast screens into this class, chosen by [kind].
 * Kind 0 is the podcast list's player sheet: when the sheet collapses, an open speed picker is
 * closed and the speed label goes back to the saved speed.
 */
class ShowDetailClickListener(private val target: Any, private val kind: Int) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (kind != 0 || newState != BottomSheetBehavior.STATE_COLLAPSED) return
        val activity = target as PodCastListActivity
        val player = (activity.binding as ToolbarScreenBinding).adContainer
        if (player.speedOptionsLayout.visibility == LinearLayout.VISIBLE) {
            player.speedOptionsLayout.visibility = LinearLayout.GONE
            player.speedText.setText(
                activity.applicationContext.getSharedPreferences("olive_podcast", 0)
                    .getString("com.podcast.wheel.value", "1.0x")
            )
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
