/*
 * Player listener that copies IVS player events into the IVSViewModel's observable values: state
 * changes, errors, video size and duration. onDurationChanged picks between on-demand and live
 * layouts from the player's reported duration.
 */
package app.resource.observers

import com.amazonaws.ivs.player.Cue
import com.amazonaws.ivs.player.Player
import com.amazonaws.ivs.player.PlayerException
import com.amazonaws.ivs.player.Quality
import com.amazonaws.ivs.player.TextMetadataCue
import `in`.quaralix.prep.ui.component.playerview.ivsplayer.IVSViewModel
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import utils.JsonUtils

class PlayerStateListener(
	val subject: IVSViewModel
) : Player.Listener() {
	override fun onAnalyticsEvent(
		eventName: String,
		eventData: String
	) {
	}

	override fun onCue(cue: Cue) {
		if (cue is TextMetadataCue) {
			val type: String = subject.debugTag
		}
	}

	override fun onDurationChanged(duration: Long) {
		val type: String = subject.debugTag
		val h: Player? = subject.player
		// The test reads the player's own duration, not the argument; a missing player, or a
		// duration of zero or less, selects the live layout below.
		if (h?.getDuration() != null) {
			val h1: Player = subject.player!!
			if (h1.getDuration() > 0L) {
				// The seek bar max is the duration cast to Int, so values past Int.MAX_VALUE wrap.
				subject.seekBarMax.setValue(duration.toInt())
				subject.liveStream.setValue(false)
				subject.duration.setValue(JsonUtils.formatDuration(duration))
				subject.durationVisible.setValue(true)
				subject.progressVisible.setValue(true)
				subject.qualityUpdater.run()
				// Returning here keeps the live-layout writes below from undoing this state.
				return
			}
		}
		subject.liveStream.setValue(true)
		subject.durationVisible.setValue(false)
		subject.progressVisible.setValue(false)
		subject.seekBarVisible.setValue(false)
	}

	override fun onError(exception: PlayerException) {
		val type: String = subject.debugTag
		exception.toString()
		// Publishes the error code as a string paired with its message, and marks playback as
		// stopped.
		subject.playerError.setValue(Pair(exception.getCode().toString(), exception.getErrorMessage()))
		subject.playing.setValue(false)
	}

	override fun onMetadata(type: String, data: ByteBuffer) {
		if ("text/plain" == type) {
			val value = StandardCharsets.UTF_8.decode(data)
			val type: String = subject.debugTag
			value.toString()
		}
	}

	override fun onQualityChanged(quality: Quality) {
	}

	override fun onRebuffering() {
	}

	override fun onSeekCompleted(time: Long) {
	}

	override fun onStateChanged(state: Player.State) {
		val type: String = subject.debugTag
		state.toString()
		// Every state change is mirrored unchanged into playerState.
		subject.playerState.setValue(state)
	}

	override fun onVideoSizeChanged(
		width: Int,
		height: Int
	) {
		val type: String = subject.debugTag
		subject.videoSize.setValue(Pair(width, height))
	}
}
