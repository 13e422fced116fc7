/*
 * Keeps the state of one IVS stage session: the local camera and microphone streams, remote
 * participant data and views keyed by identity, and LiveData flags for joining, leaving and
 * status. startLocalPreview builds the local streams and registers their preview under the
 * reserved key "default". joinStage then drops any earlier Stage, clears remote participants and
 * builds a new Stage around the shared StageStrategy, with stage events going to
 * StageEventListener. Both helpers are given this view model and work on its maps. leaveStage and
 * releaseAll undo these steps, and releaseAll also frees device discovery.
 */
package `in`.quaralix.prep.ui.component.videocall.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.videocall.stage.fetchToken
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import `in`.quaralix.prep.App
import app.base.BaseViewModel
import callviews.ParticipantView
import com.amazonaws.ivs.broadcast.AudioLocalStageStream
import com.amazonaws.ivs.broadcast.AudioStageStream
import com.amazonaws.ivs.broadcast.BroadcastConfiguration
import com.amazonaws.ivs.broadcast.ImageStageStream
import com.amazonaws.ivs.broadcast.BroadcastException
import com.amazonaws.ivs.broadcast.Device
import com.amazonaws.ivs.broadcast.DeviceDiscovery
import com.amazonaws.ivs.broadcast.ImageLocalStageStream
import com.amazonaws.ivs.broadcast.ImagePreviewView
import com.amazonaws.ivs.broadcast.Stage
import events.DurationUtil
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.dto.videocall.models.ParticipantData
import app.videocall.stage.StageEventListener
import app.videocall.stage.StageStrategy
import app.videocall.stage.StageStatsListener
import java.util.ArrayList
import java.util.HashMap

class StageViewModel(val dataRepository: DataRepositorySource) : BaseViewModel() {

    var stage: Stage? = null
    var stageName: String? = null
    var imageStream: ImageLocalStageStream? = null
    var audioStream: AudioLocalStageStream? = null

    /**
     * Built once with the application context and released only in releaseAll;
     * findFrontCameraIndex and startLocalPreview both list devices through it.
     */
    val deviceDiscovery: DeviceDiscovery = DeviceDiscovery(App.appContext)

    /**
     * Identities that have a preview; "default" is the local camera and is the only key
     * clearParticipants keeps.
     */
    val previewKeys: MutableList<String> = ArrayList()
    var initialized: Boolean = true
    val videoStats: MutableMap<String, Any> = HashMap()
    val audioStats: MutableMap<String, Any> = HashMap()
    val subscribeStates: MutableMap<String, Any> = HashMap()
    /**
     * Remote participant state keyed by identity; createParticipantView and syncMuteState read its
     * mute flags, and setSubscribeType rewrites every entry.
     */
    val participants: MutableMap<String, ParticipantData> = HashMap()
    /**
     * Views keyed by the same identities as participants, plus "default" for the local preview.
     */
    val participantViews: MutableMap<String, ParticipantView> = HashMap()
    /**
     * Views and mute flags are handed to these pools through add, and releaseAll clears every
     * pool's listener.
     */
    val cameraPool: DurationUtil<ParticipantView> = DurationUtil(7)
    val audioPool: DurationUtil<ParticipantView> = DurationUtil(7)
    val previewPool: DurationUtil<ParticipantView> = DurationUtil(7)
    val screenPool: DurationUtil<ParticipantView> = DurationUtil(7)
    val mutePool: DurationUtil<Boolean> = DurationUtil(7)
    val joinedState: MutableLiveData<Boolean> = MutableLiveData()
    val leaveState: MutableLiveData<Boolean> = MutableLiveData()
    val statusState: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Exposes the same LiveData object as joinedState, not a copy.
     */
    val isStageJoined: MutableLiveData<Boolean> get() = joinedState

    /** Per remote participant: its mixer slot and the stage streams received from it. */
    val mixerSlots: MutableMap<String, BroadcastConfiguration.Mixer.Slot> = HashMap()
    val audioStreams: MutableMap<String, AudioStageStream> = HashMap()
    val imageStreams: MutableMap<String, ImageStageStream> = HashMap()

    /** The local camera or microphone is offered to the stage once its stream exists. */
    val shouldPublish: Boolean get() = imageStream != null || audioStream != null
    val videoStream: ImageLocalStageStream? get() = imageStream

    /** The stage token request in flight (cancelled by the next one) and its answers. */
    var tokenJob: Job = Job()
    val tokenState: MutableLiveData<Any> = MutableLiveData()

    /** Asks the backend for the stage token of [participantId] (the class's ivs url). */
    fun requestToken(participantId: String) {
        // Launched in viewModelScope, so the request is cancelled when the view model is cleared.
        tokenJob = viewModelScope.launch { fetchToken(participantId) }
    }
    /**
     * Lazy, so the listener is created only when joinStage first reads value.
     */
    val stageListener: Lazy<StageEventListener> = lazy { StageEventListener(this) }
    /**
     * Built during construction with this view model; the properties declared above it are already
     * initialised at that point.
     */
    val strategy: StageStrategy = StageStrategy(this)

    val isJoined: Boolean
        get() {
            // Comparing with true treats a never-set (null) value the same as false.
            return joinedState.value == true
        }

    /**
     * Writes the type into every known participant, then asks the current stage to re-run its
     * strategy; with no stage only the data changes.
     */
    fun setSubscribeType(type: Stage.SubscribeType) {
        for (data in participants.values) {
            data.subscribeType = type
        }
        stage?.refreshStrategy()
    }

    /**
     * Empties everything about remote participants but keeps the local "default" preview and its
     * view. For example, with views {default, a, b}, only default remains afterwards, and the
     * views for a and b have been passed to audioPool.
     */
    fun clearParticipants() {
        mutePool.add(true)
        previewKeys.removeAll { it != "default" }
        participantViews.get("default")?.setLabel("")
        // Copying the keys first lets entries be removed inside the loop without changing the map
        // that is being iterated.
        val keys: List<String> = ArrayList(participantViews.keys)
        for (key in keys) {
            if ("default" == key) {
                continue
            }
            participantViews.get(key)?.let { audioPool.add(it) }
            participantViews.remove(key)
        }
        participants.clear()
    }

    /**
     * When data for the identity is already known, the new view starts with its audio and video
     * mute flags; otherwise it is left as constructed.
     */
    fun createParticipantView(identity: String): ParticipantView {
        val participantView = ParticipantView(App.appContext, identity)
        val participantData: ParticipantData? = participants.get(identity)
        if (participantData != null) {
            participantView.setAudioMuted(participantData.audioMuted)
            participantView.setVideoMuted(participantData.videoMuted)
        }
        return participantView
    }

    /**
     * Returns the position of the first front camera within listLocalDevices, matched by deviceId,
     * or 0 when there is none. For example, devices [microphone, back camera, front camera] give
     * 2.
     */
    fun findFrontCameraIndex(): Int {
        var index = 0
        val front = deviceDiscovery.listLocalDevices().firstOrNull {
            it.descriptor.type === Device.Descriptor.DeviceType.CAMERA && it.descriptor.position === Device.Descriptor.Position.FRONT
        }
        if (front != null) {
            index = deviceDiscovery.listLocalDevices().map { it.descriptor.deviceId }.indexOf(front.descriptor.deviceId)
        }
        return index
    }

    /**
     * Creates the microphone stream, then the camera stream, applies the requested mute state and
     * registers the camera preview as the "default" view. A BroadcastException ends the setup at
     * whichever step raised it.
     */
    fun startLocalPreview(isAudioMuted: Boolean) {
        try {
            // The first microphone's stream (with its stats callback) is published beside the camera's.
            deviceDiscovery.listLocalDevices().firstOrNull { it.descriptor.type == Device.Descriptor.DeviceType.MICROPHONE }
                ?.let { audioStream = AudioLocalStageStream(it).apply { setStatsCallback(StageStatsListener()) } }
            // Uses the index from findFrontCameraIndex, so with no front camera the first listed
            // device is used.
            val camera = deviceDiscovery.listLocalDevices()[findFrontCameraIndex()]
            imageStream = ImageLocalStageStream(camera, null);
            audioStream?.apply {
                setMuted(isAudioMuted)
            }
            // Not null here, because imageStream was assigned just above.
            val preview: ImagePreviewView? = imageStream!!.preview
            if (preview != null) {
                // The check keeps "default" in previewKeys only once across repeated calls.
                if (!previewKeys.contains("default")) {
                    previewKeys.add("default");
                }
                val view = createParticipantView("default")
                // put replaces any earlier "default" view with the new one.
                participantViews.put("default", view)
                previewPool.add(view);
                view.setPreview(preview)
            }
        } catch (e: BroadcastException) {
            e.toString()
        }
    }

    /**
     * Holds at most one Stage: any earlier one is released first and remote participants are
     * cleared. The listener runs only after the Stage is built and its renderer is added. If
     * either step throws, the listener is not called.
     */
    fun joinStage(name: String, listener: () -> Unit) {
        if (stage != null) {
            stage?.release()
            stage = null
        }
        clearParticipants()
        stageName = name
        try {
            // name is the string handed to the Stage constructor along with the shared strategy.
            stage = Stage(App.appContext, name, strategy)
            stage!!.addRenderer(stageListener.value)
            listener.invoke()
        } catch (e: BroadcastException) {
            e.toString()
        }
    }

    /**
     * Leaves the stage only when joinedState is true, but clears remote participants in every
     * case.
     */
    fun leaveStage() {
        mutePool.add(true)
        participantViews["default"]?.setLabel("")
        if (isJoined) {
            stage?.leave()
        }
        clearParticipants()
    }

    /**
     * Leaves first if joined, then releases the stage, clears participants, removes every pool
     * listener and frees device discovery.
     */
    fun releaseAll() {
        if (isJoined) {
            leaveStage()
        }

        stage?.release()
        stage = null
        clearParticipants()
        cameraPool.listener = null
        audioPool.listener = null
        previewPool.listener = null
        screenPool.listener = null
        mutePool.listener = null
        deviceDiscovery.release()
    }

    companion object {
        /**
         * Copies the mute flags from the participant data to the view with the same identity; does
         * nothing unless both exist.
         */
        fun syncMuteState(model: StageViewModel, identity: String) {
            val toSync = model.participantViews[identity]
            if (toSync != null) {
                val muteState = model.participants[identity]
                if (muteState != null) {
                    toSync.setAudioMuted(muteState.audioMuted)
                    toSync.setVideoMuted(muteState.videoMuted)
                }
            }
        }
    }
}
