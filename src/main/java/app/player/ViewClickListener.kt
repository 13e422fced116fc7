/*
 * Routes taps on a RecordFragment's recording screen, with the branch fixed by mode at
 * construction. Mode 0 handles the microphone permission flow and starts, resumes or stops
 * recording. Mode 1 starts, pauses or resumes playback of recordingFile through the fragment's
 * ExoPlayer, and mode 2 asks whether to discard the take. Any other mode submits the recording to
 * SkvSummaryActivity when it is long enough, or shows a message. Every branch reads and writes
 * flags on the fragment (isRecording, isRecordingPaused, isPlaybackStarted, isPlaybackEnded,
 * isPlaying), which DialogClickListener also resets, so these must stay consistent.
 */
package app.player

import kotlinx.coroutines.launch

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.GlobalScope

import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.datasource.DefaultDataSource
import android.Manifest
import android.content.Context
import android.content.Intent
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.media.audiofx.NoiseSuppressor
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider
import app.binding.RecordScreenBinding
import app.audio.recordingCoroutine
import app.views.custom.RippleView
import app.util.CommonUtils as AudioFormatUtils
import androidx.media3.extractor.DefaultExtractorsFactory
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.brinerex.summary.SkvSummaryActivity
import `in`.quaralix.prep.views.RecordIconView
import `in`.quaralix.prep.views.RippleBackground
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import android.os.VibrationEffect
import androidx.media3.common.MediaItem
import java.util.Timer

/**
 * owner is the fragment whose views, player, recorder and flags every branch reads or changes.
 */
class ViewClickListener(val owner: RecordFragment, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val fragment = owner
                val hasPermission = if (ContextCompat.checkSelfPermission(
                        fragment.requireContext(),
                        Manifest.permission.RECORD_AUDIO
                    ) == 0
                ) true else false
                val REQUEST_CODE = fragment.recordPermissionRequestCode
                // With permission granted, the tap has three outcomes, checked in this order: stop
                // an active recording, resume a paused one, or start a new one.
                if (hasPermission) {
                    if (ContextCompat.checkSelfPermission(
                            fragment.requireActivity(),
                            Manifest.permission.RECORD_AUDIO
                        ) != 0
                    ) {
                        return
                    } else if (fragment.isRecording) {
                        // Stopping also ends the ripple animation if it is running, which keeps
                        // isAnimationRunning in step with the animator.
                        fragment.stopRecording()
                        val v = (fragment.getViewBinding() as RecordScreenBinding).recordLayout.rippleBackground as RippleBackground
                        if (v.isAnimationRunning) {
                            v.animatorSet.end()
                            v.isAnimationRunning = false
                        }
                    } else if (fragment.isRecordingPaused) {
                        // Resuming only clears the paused flags and updates the text and icon. No
                        // new AudioRecord, coroutine or Timer is created on this path, and
                        // recordTicks keeps its value.
                        fragment.isRecording = true
                        fragment.isRecordingPaused = false
                        val recorder = fragment.recorder
                        recorder?.isPaused = false
                        ((fragment.getViewBinding() as RecordScreenBinding).recordLayout.statusText as TextView).text = "Recording in process.."
                        ((fragment.getViewBinding() as RecordScreenBinding).recordLayout.recordIcon as RecordIconView)
                            .setImageResource(R.drawable.ic_spoken_english_record_stop_icon)
                    } else {
                        // A 50 ms vibration uses VibrationEffect from API 26 and the plain
                        // duration overload below that. Any vibrator failure is ignored, so
                        // recording still starts.
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                fragment.vibrator.vibrate(
                                    VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE)
                                )
                            } else {
                                fragment.vibrator.vibrate(50L)
                            }
                        } catch (exception: Exception) {
                        }
                        fragment.isRecording = true
                        ((fragment.getViewBinding() as RecordScreenBinding).recordLayout.statusText as TextView).visibility = View.VISIBLE
                        ((fragment.getViewBinding() as RecordScreenBinding).recordLayout.actionsLayout as LinearLayout).visibility = View.GONE
                        ((fragment.getViewBinding() as RecordScreenBinding).recordLayout.statusText as TextView).text = "Recording in process.."
                        // recordTicks restarts at 0 only for a new recording, unlike the resume
                        // path above.
                        fragment.recordTicks = 0
                        val recorder = fragment.recorder
                        if (recorder != null) {
                            // Create and start the audio recorder unless one is already initialized.
                            val audioRecord = recorder.audioRecorder
                            if (audioRecord == null || audioRecord.state != 1) {
                                val config = recorder.config
                                val sampleRate = config.sampleRate
                                val channelConfig = config.channelConfig
                                val audioFormat = config.audioFormat
                                // The minimum buffer size for the configured rate, channel and
                                // format becomes the AudioRecord buffer size, recomputed on each
                                // new start.
                                val minBufferSize =
                                    AudioRecord.getMinBufferSize(
                                        sampleRate,
                                        channelConfig,
                                        audioFormat
                                    )
                                recorder.audioRecorder = AudioRecord(
                                    MediaRecorder.AudioSource.MIC,
                                    sampleRate,
                                    channelConfig,
                                    audioFormat,
                                    minBufferSize
                                )
                                // Bytes per second are bits per sample times the sample rate
                                // divided by 8, doubled for stereo. For example, 16 bits at 44100
                                // Hz gives 16 * 44100 / 8 = 88200, or 176400 with
                                // CHANNEL_IN_STEREO.
                                val byteRate = AudioFormatUtils.getBitSizeForType(config.audioFormat) *
                                        config.sampleRate / 8
                                recorder.byteRate = byteRate
                                if (config.channelConfig == AudioFormat.CHANNEL_IN_STEREO) {
                                    recorder.byteRate = byteRate * 2
                                }
                                recorder.audioRecorder!!.audioSessionId
                                // The recorder is marked as recording before capture starts and
                                // before recordingCoroutine is launched with it on the IO
                                // dispatcher.
                                recorder.isRecording = true
                                recorder.audioRecorder!!.startRecording()
                                // Noise suppression is attached to the running session only when
                                // the recorder has it enabled. NoiseSuppressor.create can return
                                // null where the effect is unavailable.
                                if (recorder.noiseSuppressionEnabled) {
                                    recorder.noiseSuppressor = NoiseSuppressor.create(
                                        recorder.audioRecorder!!.audioSessionId
                                    )
                                }
                                GlobalScope.launch(Dispatchers.IO) { recordingCoroutine(recorder) }
                            }
                        }
                        // Runs whether a new AudioRecord was created, one was already initialized,
                        // or the fragment has no recorder at all.
                        fragment.onRecordingStarted()
                        // A new Timer replaces the fragment's timer reference and runs
                        // ShowDetailClickListener(fragment, 0) right away, then every 120 ms.
                        Timer().also { fragment.timer = it }
                            .schedule(ShowDetailClickListener(fragment, 0), 0L, 120L)
                        try {
                            ((fragment.getViewBinding() as RecordScreenBinding).recordLayout.recordIcon as RecordIconView)
                                .setImageResource(R.drawable.ic_spoken_english_record_stop_icon)
                        } catch (e2: Exception) {
                        }
                        // The ripple views are made visible before the animator starts, and only
                        // when no animation is running, so a second start does not restart it.
                        val v2 = (fragment.getViewBinding() as RecordScreenBinding).recordLayout.rippleBackground as RippleBackground
                        if (!v2.isAnimationRunning) {
                            for (item in v2.rippleViews as ArrayList<RippleView?>) {
                                item!!.visibility = View.VISIBLE
                            }
                            v2.animatorSet.start()
                            v2.isAnimationRunning = true
                        }
                    }
                } else {
                    // Without permission there are three paths. If the system wants a rationale,
                    // askPermissions is used. Otherwise a stored denial flag leads to the settings
                    // dialog with code 5, and without that flag the permission is requested
                    // directly.
                    val host = fragment.activity
                    // A fragment with no activity counts as needing no rationale.
                    val showRationale = if (host != null) {
                        ActivityCompat.shouldShowRequestPermissionRationale(host, Manifest.permission.RECORD_AUDIO)
                    } else {
                        false
                    }
                    if (showRationale) {
                        fragment.askPermissions(REQUEST_CODE, arrayOf(Manifest.permission.RECORD_AUDIO))
                    } else {
                        val sharedPref2 = fragment.requireActivity().getSharedPreferences("audiopref_ob", Context.MODE_PRIVATE)
                        sharedPref2.edit()
                        // PERMISSION_AUDIO_DENIED defaults to false, so the direct request is made
                        // until something stores true under that key.
                        if (sharedPref2.getBoolean("PERMISSION_AUDIO_DENIED", false)) {
                            fragment.showConfirmDialog(
                                "Permission Required", "Please go to setting and enable mic permission", "Go to Setting", "Ignore", 5
                            )
                        } else {
                            ActivityCompat.requestPermissions(fragment.requireActivity(), arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_CODE)
                        }
                    }
                }
                return
            }

            1 -> {
                val fragment = owner
                // Once playback has started, each tap toggles playWhenReady and the play/pause
                // icon. Resuming after playback ended also calls startPlaybackProgress again.
                if (fragment.isPlaybackStarted) {
                    if (fragment.exoPlayer.playWhenReady) {
                        ((fragment.getViewBinding() as RecordScreenBinding).recordLayout.playButton as ImageView).setImageResource(R.drawable.ic_play)
                        fragment.exoPlayer.playWhenReady = false
                        fragment.isPlaying = false
                    } else {
                        fragment.exoPlayer.playWhenReady = true
                        fragment.isPlaying = true
                        if (fragment.isPlaybackEnded) {
                            fragment.startPlaybackProgress()
                        }
                        ((fragment.getViewBinding() as RecordScreenBinding).recordLayout.playButton as ImageView).setImageResource(R.drawable.ic_pause)
                    }
                } else {
                    ((fragment.getViewBinding() as RecordScreenBinding).recordLayout.playButton as ImageView).setImageResource(R.drawable.ic_pause)
                    // The first tap after a fresh recording or reset builds the media source.
                    // Later taps only toggle until isPlaybackStarted is cleared again.
                    fragment.isPlaybackStarted = true
                    fragment.isPlaybackEnded = false
                    fragment.isPlaying = true
                    // recordingFile is read here, at the first play tap, so it must already hold
                    // the recorded audio.
                    val uri = Uri.fromFile(fragment.recordingFile)
                    val mediaItem = MediaItem.fromUri(uri)
                    val httpDataSourceFactory = DefaultDataSource.Factory(
                        fragment.requireContext()
                    )
                    var instance = DefaultExtractorsFactory()
                    var dataHolder = DefaultLoadErrorHandlingPolicy()
                    // Build the DRM session manager for the local file before creating the media source.
                    val audioSourceAdapter = mediaItem.localConfiguration?.drmConfiguration
                    // A MediaItem built from a plain file URI carries no DRM configuration, so
                    // this yields DRM_UNSUPPORTED unless the item says otherwise.
                    val drmSessionManager = if (audioSourceAdapter != null) {
                        DefaultDrmSessionManagerProvider().get(mediaItem)
                    } else {
                        DrmSessionManager.DRM_UNSUPPORTED
                    }
                    // Reads through a DefaultDataSource factory with the default extractors, and
                    // checks whether to continue loading after every 1048576 bytes.
                    val mediaSource = ProgressiveMediaSource.Factory(httpDataSourceFactory, instance)
                        .setDrmSessionManagerProvider { drmSessionManager }
                        .setLoadErrorHandlingPolicy(dataHolder)
                        .setContinueLoadingCheckIntervalBytes(1048576)
                        .createMediaSource(mediaItem)
                    fragment.exoPlayer.setMediaSource(mediaSource)
                    fragment.isMediaSourceSet = true
                    fragment.exoPlayer.playWhenReady = true
                    fragment.startPlaybackProgress()
                }
                return
            }

            2 -> {
                // Nothing is reset here; the take is discarded only if the handler of the shown
                // dialog acts on the choice.
                owner.showConfirmDialog(
                    "Record again?",
                    "Do you want to delete this & record again?",
                    "Yes",
                    "No", 1
                )
                return
            }

            else -> {
                val fragment = owner
                // The check uses >=, so a recordDuration exactly equal to minRecordDuration is
                // already enough to submit.
                if (fragment.recordDuration >= fragment.minRecordDuration) {
                    val activity = fragment.requireActivity()
                    val intent = Intent(
                        activity,
                        SkvSummaryActivity::class.java
                    )
                    // Each optional model field becomes an extra only when it is non-null; the
                    // model is fetched again from LargeDataHandler for each field.
                    val instance = LargeDataHandler.getInstance()
                    val brineRexModel = instance?.brineRexModel
                    if (brineRexModel != null) {
                        var submiturl = brineRexModel.submiturl
                        if (submiturl != null) {
                            intent.putExtra("url", submiturl)
                        }
                    }
                    val instance2 = LargeDataHandler.getInstance()
                    val brineRexModel2 = instance2?.brineRexModel
                    if (brineRexModel2 != null) {
                        var loadingtext = brineRexModel2.loadingtext
                        if (loadingtext != null) {
                            intent.putExtra("skv_summary_loading_text", loadingtext)
                        }
                    }
                    val instance3 = LargeDataHandler.getInstance()
                    val brineRexModel3 = instance3?.brineRexModel
                    if (brineRexModel3 != null) {
                        var loadingCompletetext = brineRexModel3.loadingCompletetext
                        if (loadingCompletetext != null) {
                            intent.putExtra("skv_summary_loading_complete_text", loadingCompletetext)
                        }
                    }
                    // This path always sets skv_summary_send_file to true, then finishes the
                    // recording activity after starting the summary.
                    intent.putExtra("skv_summary_send_file", true)
                    fragment.startActivity(intent)
                    fragment.requireActivity().finish()
                } else {
                    // When the recording is too short, a long toast shows mindurationtext. With no
                    // model or no text, the tap gives no feedback at all.
                    val instance4 = LargeDataHandler.getInstance()
                    if (instance4?.brineRexModel != null) {
                        var mindurationtext = LargeDataHandler.getInstance()?.brineRexModel?.mindurationtext
                        if (mindurationtext != null) {
                            Toast.makeText(
                                fragment.activity,
                                "" + LargeDataHandler.getInstance()?.brineRexModel?.mindurationtext,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
                return
            }
        }
    }
}
