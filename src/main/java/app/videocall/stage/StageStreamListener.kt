/*
 * Listener attached to each stage stream by onStreamsAdded. It keeps only the stream's type, and
 * its stats and mute callbacks do nothing.
 */
package app.videocall.stage

import com.amazonaws.ivs.broadcast.LocalAudioStats
import com.amazonaws.ivs.broadcast.LocalVideoStats
import com.amazonaws.ivs.broadcast.RemoteAudioStats
import com.amazonaws.ivs.broadcast.RemoteVideoStats
import com.amazonaws.ivs.broadcast.StageStream

class StageStreamListener(participantId: String?, type: StageStream.Type) :
    StageStream.Listener {
    /**
     * Set once from the constructor and never changed.
     */
    val streamType : StageStream.Type = type

    override fun onRemoteVideoStats(stats: RemoteVideoStats) {
    }

    override fun onRemoteAudioStats(stats: RemoteAudioStats) {
    }

    override fun onLocalVideoStats(stats: MutableList<LocalVideoStats>) {
        for (stat in stats) {
        }
    }

    override fun onLocalAudioStats(stats: LocalAudioStats) {
    }

    /**
     * Mute changes are applied through the stage listener's onStreamsMutedChanged, not here.
     */
    override fun onMutedChanged(muted: Boolean) {
    }

    override fun onRTCStats(statsMap: MutableMap<String, MutableMap<String, String>>) {
    }
}
