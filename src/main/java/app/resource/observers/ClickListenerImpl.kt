/*
 * Click handler for the IVS player screen whose type picks the action: toggling play and pause,
 * swapping the surface container and the controls, tap-to-toggle controls, the quality and speed
 * dialogs, ten-second seeks, closing the activity, or resuming playback. Several actions call
 * handler() first, and the visibility paths set IVSViewModel's controls flag alongside
 * showControls.
 */
package app.resource.observers

import android.view.View
import app.binding.ActivityIvsPlayerBinding1
import com.amazonaws.ivs.player.Player
import `in`.quaralix.prep.ui.component.playerview.ivsplayer.IVSViewModel
import `in`.quaralix.prep.ui.component.playerview.ivsplayer.IvsPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.ivsplayer.common.enums.PlayingState

class ClickListenerImpl(
	val activity: IvsPlayerActivity,
	val type: Int
) : View.OnClickListener {

	override fun onClick(v: View) {
		if (this.type == 0) {
			activity.handler()
			val state: PlayingState? = (activity.viewModel as IVSViewModel).playbackState.getValue()
			// Any state other than PLAYING, including null, counts as paused; the state is written
			// before the player call, so it flips even when player is null.
			if (state == PlayingState.PLAYING) {
				(activity.viewModel as IVSViewModel).playbackState.setValue(PlayingState.PAUSED)
				val h: Player? = (activity.viewModel as IVSViewModel).player
				h?.pause()
			} else {
				(activity.viewModel as IVSViewModel).playbackState.setValue(PlayingState.PLAYING)
				val h: Player? = (activity.viewModel as IVSViewModel).player
				h?.play()
			}
		} else if (this.type == 1) {
			(activity.viewModel as IVSViewModel).setControlsVisible(false)
			(activity.binding as ActivityIvsPlayerBinding1).surfaceContainer.setVisibility(View.VISIBLE)
		} else if (this.type == 2) {
			(activity.binding as ActivityIvsPlayerBinding1).surfaceContainer.setVisibility(View.GONE)
			(activity.viewModel as IVSViewModel).setControlsVisible(true)
			activity.showControls(true)
		} else if (this.type == 3) {
			// Acts only while the surface container is not VISIBLE (0): a VISIBLE start icon hides
			// the controls, a GONE (8) one shows them, and INVISIBLE changes nothing.
			if ((activity.binding as ActivityIvsPlayerBinding1).surfaceContainer.getVisibility() != 0) {
				val visibility: Int = (activity.binding as ActivityIvsPlayerBinding1).startIcon.getVisibility()
				if (visibility != 0) {
					if (visibility == 8) {
						(activity.viewModel as IVSViewModel).setControlsVisible(true)
						activity.showControls(true)
						activity.handler()
					}
				} else {
					(activity.viewModel as IVSViewModel).setControlsVisible(false)
					activity.showControls(false)
				}
			}
		} else if (this.type == 4) {
			activity.handler()
		} else if (this.type == 5) {
			activity.handler()
			(activity.viewModel as IVSViewModel).loadQualityOptions()
		} else if (this.type == 6) {
			activity.handler()
			(activity.viewModel as IVSViewModel).loadQualityOptions()
			activity.qualityDialog.value.dialog.show()
			(activity.viewModel as IVSViewModel).setControlsVisible(false)
			activity.showControls(false)
		} else if (this.type == 7) {
			activity.handler()
			activity.speedDialog.value.dialog.show()
			(activity.viewModel as IVSViewModel).setControlsVisible(false)
			activity.showControls(false)
		} else if (this.type == 8) {
			val model: IVSViewModel = activity.viewModel as IVSViewModel
			// The !! calls throw NullPointerException when no player exists; e.g. at 50000 of
			// 55000 ms the forward seek is skipped, not clamped to the end.
			model.player?.getPosition()!!
			val position: Long = model.player?.getPosition()!!
			val step: Long = 10000
			// Forwards 10 s only when that still ends before the duration.
			if (position + step < model.player?.getDuration()!!) {
				val h4: Player? = model.player
				if (h4 != null) {
					h4.seekTo(h4.getPosition() + step)
				}
			}
		} else if (this.type == 9) {
			val model: IVSViewModel = activity.viewModel as IVSViewModel
			model.player?.getPosition()!!
			val position: Long = model.player?.getPosition()!!
			val step: Long = 10000
			// Rewinds only when more than 10 s lie behind: at 8000 ms, or exactly 10000, nothing
			// happens instead of seeking to 0.
			if (position - step > 0L) {
				val h2: Player? = model.player
				if (h2 != null) {
					h2.seekTo(h2.getPosition() - step)
				}
			}
		} else if (this.type == 10) {
			activity.finish()
		} else {
			val model: IVSViewModel = activity.viewModel as IVSViewModel
			// Exceptions from play() are swallowed here.
			try {
				model.player?.play()
			} catch (e: java.lang.Exception) {
			}
		}

	}
}
