/*
 * A screen that records a spoken answer to a question list, shows its waveform and timer, and
 * plays the take back before submission. initListeners must run first: it assigns the lateinit
 * vibrator and exoPlayer, builds the recorder that writes voice.wav, and reads titles, limits and
 * questions from LargeDataHandler's brineRexModel. The click, recorder and player handlers are
 * built with this fragment and an index, and they reach its state through the alias properties
 * near the end. The state they share is the flags isRecording, isPaused, isFinished and
 * isPlaybackEnded, plus elapsedMillis, from which recordDuration is derived. finishRecording
 * checks a take against minDuration, and onDestroyView stops the recorder and releases the player.
 */
package app.player

import app.adapter.MixedListAdapter
import app.binding.RecordScreenBinding
import app.audio.AudioConfig
import app.audio.AudioRecorder
import app.waveform.AlignTo
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.remote.EnumMappers
import `in`.quaralix.prep.data.dto.brinerex.record.Question
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.brinerex.BrineRexViewModel
import `in`.quaralix.prep.ui.component.brinerex.record.BrineRexRecordActivity
import `in`.quaralix.prep.ui.component.brinerex.record.wav.animation.AudioRecordView
import `in`.quaralix.prep.views.RecordIconView
import `in`.quaralix.prep.views.RippleBackground
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Timer
import kotlin.jvm.internal.Ref

/**
 * The binding and ViewModel types given to HiltFragmentImpl are supplied by createBinding and
 * getViewModelClass.
 */
class RecordFragment : HiltFragmentImpl<RecordScreenBinding, BrineRexViewModel>() {

    /**
     * Set back to 0 when the recorder is built and after every finishRecording, whichever branch
     * it takes.
     */
    var currentIndex    = 0
    var recorder: AudioRecorder? = null
    var voiceFile: File? = null
    var timer: Timer?   = null
    /**
     * onPause turns a running take into a paused one by clearing this and setting isPaused, which
     * isRecordingPaused also exposes.
     */
    var isRecording     = false
    var isPaused        = false
    /**
     * recordDuration divides this by 1000 with integer division, so 10999 ms counts as 10 seconds.
     */
    var elapsedMillis   = 0L
    var isPlaying       = false
    /**
     * While true, stopTimerAndClearWaveform leaves the waveform bars in place.
     */
    var isFinished      = false
    var isTimerRunning  = false
    /**
     * Assigned only in initListeners; onPause and onDestroyView reach it inside try blocks, so an
     * uninitialized access there is swallowed.
     */
    lateinit var exoPlayer: ExoPlayer
    var questionAdapter: MixedListAdapter? = null
    var vibrateEnabled  = false
    lateinit var vibrator: Vibrator
    var recordScreenHost: ViewComponentMarker? = null
    /**
     * Both limits are in seconds and default to 10 until the model supplies non-null values.
     */
    var maxDuration     = 10
    var minDuration     = 10
    val history         = ArrayList<Any>()
    val permissionRequestCode = 1

    var questions: List<Question>     = ArrayList()
    var questionItems: ArrayList<Any> = ArrayList()

    /**
     * Timer callbacks run on a background thread, so startPlaybackProgress posts its view and
     * player work through this main-looper handler.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val playerListener = PlayerEventListener(this, 0)
    /**
     * The Timer of the latest startPlaybackProgress call, cancelled in onDestroyView.
     */
    private var playbackProgress: Timer? = null

    // ── Binding ───────────────────────────────────────────────────────────────

    override fun createBinding(): RecordScreenBinding =
        RecordScreenBinding.inflate(layoutInflater, null, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the activity is not a ViewComponentMarker, the failed cast is swallowed and
        // recordScreenHost stays null, so revealSubmitButton skips the host update.
        try { recordScreenHost = requireActivity() as ViewComponentMarker }
        catch (e: Exception) { }
    }

    override fun getViewModelClass(): Class<BrineRexViewModel> =
        BrineRexViewModel::class.java

    // ── Wire-up ───────────────────────────────────────────────────────────────

    override fun initListeners() {
        // Assigned before anything else, so click handlers can use the lateinit vibrator.
        vibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        // "nightmode" is read from the "LoginPref" preferences with a default of false, so the
        // light-mode view is shown unless night mode was stored as true.
        val isNightMode = EnumMappers.getPrefBoolean(requireContext(), "LoginPref", 0, "nightmode", false)
        if (!isNightMode) (binding.recordDisplayInc.lightModeView as View).visibility = View.VISIBLE
        else (binding.recordDisplayInc.lightModeView as View).visibility  = View.INVISIBLE

        (binding.recordDisplayInc.waveformView as AudioRecordView).setChunkAlignTo(AlignTo.CENTER)

        (binding.recordDisplayInc.waveformView as AudioRecordView).setChunkRoundedCorners(true)
        (binding.recordDisplayInc.waveformView as AudioRecordView).setChunkSoftTransition(true)

        try {
            val outputDir = requireContext().filesDir
            // voice.wav lives in the app's private files directory, and a file left from an
            // earlier session is deleted so each screen starts without an old take.
            voiceFile     = File(outputDir, "voice.wav")
            if (voiceFile!!.exists()) voiceFile?.delete()

            val outputPath = voiceFile!!.absolutePath
            val audioRecorder = AudioRecorder()
            audioRecorder.outputPath = outputPath
            val config = AudioConfig()
            // Recording runs at 16000 samples per second.
            config.sampleRate    = 16000
            config.channelConfig = 16
            config.audioFormat   = 2
            audioRecorder.config      = config
            audioRecorder.audioSource = 1
            recorder = audioRecorder
            audioRecorder.noiseSuppression = true
            currentIndex = 0
            // The recorder's two callbacks get handler indices 1 and 2; index 0 goes to the
            // question adapter below.
            audioRecorder.onChunkReady     = TimeUpdateLambda(this, 1)
            audioRecorder.onWaveformSample = TimeUpdateLambda(this, 2)
        } catch (e: IOException) { }

        // ExoPlayer
        val trackSelector = DefaultTrackSelector(requireContext())

        val builder = ExoPlayer.Builder(requireContext())
        builder.setTrackSelector(trackSelector)

        val player = builder.build()
        player.addListener(playerListener)
        // Nothing plays until the play control is clicked.
        player.playWhenReady = false
        exoPlayer = player

        try {
            // Without a model the host activity is finished; the click listeners below are still
            // attached.
            if (LargeDataHandler.instance?.brineRexModel == null) {
                requireActivity().finish()
            } else {
                val model = LargeDataHandler.instance?.brineRexModel
                if (model != null) {
                    binding.recordMsgTitle.text = model.questionScreenTitle
                    binding.recordMsgTv.text = model.questionScreenSubtitle
                    (binding.recordDisplayInc.timerText as TextView).text = model.recordbuttontext

                    // A missing duration keeps the current limit, so the remaining setup,
                    // including the adapter, still runs.
                    maxDuration = model.maxduration ?: maxDuration
                    minDuration = model.minduration ?: minDuration

                    val modelQuestions = model.questions
                    // Both lists are reset, then questions takes the model's list itself, while
                    // questionItems stays empty.
                    questions = ArrayList()
                    questionItems = ArrayList()
                    questions = modelQuestions as MutableList<Question>

                    binding.recordList.layoutManager = LinearLayoutManager(activity)
                    questionAdapter = MixedListAdapter(requireActivity(), modelQuestions, TimeUpdateLambda(this, 0))
                    binding.recordList.adapter = questionAdapter

                    // With exactly one question nothing is left to choose, so submit is revealed
                    // at once.
                    if (modelQuestions.size == 1) revealSubmitButton()
                }
            }
        } catch (e: Exception) { e.printStackTrace() }

        (binding.recordDisplayInc.recordIcon as RecordIconView).setOnClickListener(ViewClickListener(this, 0))
        (binding.recordDisplayInc.playLayout as RelativeLayout).setOnClickListener(ViewClickListener(this, 1))
        (binding.recordDisplayInc.recordAgainButton as Button).setOnClickListener(ViewClickListener(this, 2))
        (binding.recordDisplayInc.submitButton as Button).setOnClickListener(ViewClickListener(this, 3))
    }

    override fun initObservers() {}

    // ── Reveal submit button ──────────────────────────────────────────────────

    fun revealSubmitButton() {
        // The panel slides in and becomes visible, and the list's margin is changed so it sits
        // over the panel's top.
        val animation = AnimationUtils.loadAnimation(context, R.anim.anim_slide_in_down)
        binding.recordDisplayRl.startAnimation(animation)
        binding.recordDisplayRl.visibility = View.VISIBLE
        adjustListBottomMargin(binding.recordList)
        // Only the last row is rebound, so the adapter redraws it with submitRevealed now true.
        questionAdapter?.apply { submitRevealed = true; notifyItemChanged(items!!.size - 1) }
        // Revealing submit clears the host's pending-record flag. This works only when the host is
        // a BrineRexRecordActivity.
        recordScreenHost?.let { (it as BrineRexRecordActivity).isRecordPending = false }
    }

    // ── Waveform ──────────────────────────────────────────────────────────────
    /**
     * Feeds the waveform view up to 1000 updates, stopping at the first failure.
     */
    fun drainWaveform() {
        // The post-decrement tests 1000 down to 1, so at most 1000 update(10) calls are made.
        var safetyLimit = 1000
        while (safetyLimit-- > 0) {
            try { (binding.recordDisplayInc.waveformView as AudioRecordView).update(10) }
            catch (e: Exception) { break }
        }
    }

    fun adjustListBottomMargin(recyclerView: RecyclerView?) {
        if (recyclerView == null) return
        val density = resources.displayMetrics.density
        // The list must sit in a RelativeLayout; other layout params would make this cast throw.
        val params = recyclerView.layoutParams as RelativeLayout.LayoutParams
        // The bottom margin is -40, scaled by the screen density.
        params.bottomMargin = (-40 * density).toInt()
        recyclerView.layoutParams = params
    }


    // ── Permission ────────────────────────────────────────────────────────────

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        when (requestCode) {
            permissionRequestCode -> {
                // A denial, or an empty result from an interrupted request, stores
                // PERMISSION_AUDIO_DENIED; a grant writes nothing, so the flag is never cleared
                // here.
                if (!(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    val sp = requireActivity().getSharedPreferences("audiopref_ob", Context.MODE_PRIVATE).edit()
                    sp.putBoolean("PERMISSION_AUDIO_DENIED", true)
                    // commit writes the preference synchronously before returning.
                    sp.commit()
                }
            }
        }
    }

    // ── Alert dialog ──────────────────────────────────────────────────────────

    fun showAlertDialog(
        title: String, message: String,
        positiveText: String,
        negativeText: String,
        actionType: Int
    ) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setIcon(R.drawable.audio_permission_sm)
        // Both buttons get the same actionType, and indices 0 and 1 tell the positive click from
        // the negative one; finishRecording passes actionType 2.
        builder.setPositiveButton(positiveText, DialogClickListener(actionType, this, 0))
        builder.setNegativeButton(negativeText, DialogClickListener(actionType, this, 1))

        val dialog = builder.create()
        // Back presses and outside touches cannot dismiss the dialog, so the user must pick a
        // button.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    // ── Pause recording and playback ──────────────────────────────────────────

    override fun onPause() {
        super.onPause()
        try {
            if (isRecording) {
                // A running take is paused, not stopped, and the icon and status text switch to
                // resume.
                isPaused = true
                recorder?.paused = true
                isRecording = false
                (binding.recordDisplayInc.recordIcon as RecordIconView).setImageResource(R.drawable.ic_record_resume)
                (binding.recordDisplayInc.statusText as TextView).text = "Recording paused click to resume"
            }
            // isRecording is false by this point, so any playing take is paused whether or not a
            // recording was paused above.
            if (exoPlayer.isPlaying && !isRecording) {
                exoPlayer.playWhenReady = false
                (binding.recordDisplayInc.playIcon as ImageView).setImageResource(R.drawable.ic_play)
                isPlaying = false
            }
        } catch (e: Exception) {}
    }

    // ── Timer ─────────────────────────────────────────────────────────────────

    fun startTimer() {
        isTimerRunning = false
        // The counter lives in a Ref.IntRef so DelayedTask can share and update it across ticks.
        val counter = Ref.IntRef()
        timer = Timer()
        (binding.recordDisplayInc.timerText as TextView).text = "00:00:00"
        // The first tick runs immediately, then every 120 ms on the Timer's thread; each call
        // makes a new Timer.
        timer?.schedule(DelayedTask(this, 0, counter), 0L, 120L)
    }

    // ── Stop timer & clear waveform ───────────────────────────────────────────

    fun stopTimerAndClearWaveform() {
        try {
            timer?.cancel()
            // When isFinished is true, the bars already drawn are kept.
            if (!isFinished) {
                val waveform = binding.recordDisplayInc.waveformView as AudioRecordView
                waveform.usedWidth = 0.0f
                waveform.chunkHeights.clear()
                waveform.chunkWidths.clear()
                waveform.invalidate()
            }
        } catch (e: Exception) {}
    }

    // ── Finish recording ──────────────────────────────────────────────────────

    fun finishRecording() {
        // With minDuration 10, a take of 9500 ms gives recordDuration 9 and goes to the too-short
        // branch; one of 10000 ms goes to review.
        isRecording = false
        (binding.recordDisplayInc.recordIcon as RecordIconView).setImageResource(R.drawable.ic_mic)
        // The take's length in seconds is compared with minDuration. Below the minimum, the take
        // is stopped and discarded. An alert with mindurationtext is shown only when the model
        // supplies that text.
        if (recordDuration >= minDuration) {
            (binding.recordDisplayInc.statusText as TextView).text = if (LargeDataHandler.instance?.brineRexModel != null) {
                if (LargeDataHandler.instance?.brineRexModel?.reviewText != null)
                    LargeDataHandler.instance?.brineRexModel?.reviewText
                else "Time to review it. You can record it again or submit the recording if you like it"
            } else "Time to review it. You can record it again or submit the recording if you like it"
            (binding.recordDisplayInc.reviewLayout as LinearLayout).visibility  = View.VISIBLE
            (binding.recordDisplayInc.playLayout as RelativeLayout).visibility  = View.VISIBLE
            (binding.recordDisplayInc.playIcon as ImageView).setImageResource(R.drawable.ic_play)
            (binding.recordDisplayInc.recordIcon as RecordIconView).visibility  = View.GONE
            // Both branches stop the recorder, cancel the timer and reset currentIndex; only the
            // review branch shows the play controls and hides the record icon.
            recorder?.stop()
            stopTimerAndClearWaveform()
            currentIndex = 0
        } else {
            recorder?.stop()
            stopTimerAndClearWaveform()
            currentIndex = 0
            if (LargeDataHandler.instance?.brineRexModel != null && LargeDataHandler.instance?.brineRexModel?.mindurationtext != null) {
                LargeDataHandler.instance?.brineRexModel?.mindurationtext?.let {
                    showAlertDialog("Alert", it, "Record again", "Cancel", 2)
                }
            }
        }
        // The waveform is emptied here even when isFinished kept it above, and then drainWaveform
        // feeds the view its updates.
        try {
            val waveform = binding.recordDisplayInc.waveformView as AudioRecordView
            waveform.usedWidth = 0.0f
            waveform.chunkHeights.clear()
            waveform.chunkWidths.clear()
            waveform.invalidate()
        } catch (e: Exception) {}
        drainWaveform()
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    override fun onStop() { super.onStop() }

    override fun onDestroyView() {
        super.onDestroyView()
        // The recorder's loop is told to end (it releases the recorder) and the player is released
        // before any UI cleanup. An exception here is swallowed so the binding cleanup below still runs.
        try {
            isPlaybackEnded = true
            playbackProgress?.cancel()
            recorder?.stop()
            if (exoPlayer.isPlaying) exoPlayer.stop()
            exoPlayer.release()
        } catch (e: Exception) {}
        // A take still running when the view goes is finished one last time, and a running ripple
        // animation is ended and marked stopped.
        try {
            if (isRecording) {
                finishRecording()
                val ripple = binding.recordDisplayInc.rippleBackground as RippleBackground
                if (ripple.isAnimationRunning) {
                    ripple.animatorSet.end()
                    ripple.isAnimationRunning = false
                }
            }
            // This runs whether or not a take was active.
            stopTimerAndClearWaveform()
        } catch (e: Exception) {}
    }

    // ── Names the click, tick and recorder handlers use ───────────────────────

    val recordPermissionRequestCode: Int get() = permissionRequestCode
    /**
     * Alias that reads and writes isPaused directly, so both names always agree.
     */
    var isRecordingPaused: Boolean
        get() = isPaused
        set(value) { isPaused = value }
    var recordTicks = 0
    var isPlaybackStarted = false
    /**
     * Set when playback reaches its end or the view is destroyed; posted progress ticks do nothing
     * while it is true.
     */
    var isPlaybackEnded = false
    var isMediaSourceSet = false
    /** Peak level of the last buffer recorded (0-32767). */
    var audioLevel = 0
    var lastDisplayedSecond = 0L
    /** The question picked from the list, shown alone once chosen. */
    val selectedItems = ArrayList<Any?>()
    /**
     * Returns the same list object that initListeners took from the model.
     */
    val allItems: List<Question> get() = questions
    val adapter: MixedListAdapter? get() = questionAdapter
    val recordActivity: ViewComponentMarker? get() = recordScreenHost
    val isReleased: Boolean get() = isFinished
    /** The longest take, in seconds. */
    val maxDurationMs: Int get() = maxDuration
    val recordingFile: File? get() = voiceFile
    /** Length of the take, in seconds. */
    var recordDuration: Long
        get() = elapsedMillis / 1000
        set(value) { elapsedMillis = value * 1000 }

    /** The waveform's bars of the current take. */
    val recordedSamples: ArrayList<Float>?
        get() = (binding.recordDisplayInc.waveformView as? AudioRecordView)?.chunkHeights

    /** After "record again": the old take is dropped and the waveform and timer start afresh. */
    fun onRecordingReset() {
        // isFinished is cleared before stopTimerAndClearWaveform, so the old bars are always
        // removed.
        timer?.cancel()
        voiceFile?.delete()
        isPaused = false
        isFinished = false
        stopTimerAndClearWaveform()
        (binding.recordDisplayInc.waveformView as AudioRecordView).invalidate()
    }

    /** Slides [view] in from the top and shows it. */
    fun animateIn(view: View) {
        // Uses the same slide-in animation as revealSubmitButton.
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_slide_in_down))
        view.visibility = View.VISIBLE
    }
    val minRecordDuration: Int get() = minDuration

    fun getViewBinding(): RecordScreenBinding = binding

    /**
     * Both stopRecording and stopTimer run the full finishRecording, including the minimum-length
     * check.
     */
    fun stopRecording() = finishRecording()

    fun stopTimer() = finishRecording()

    /** A new take starts from zero. */
    fun onRecordingStarted() {
        isPaused = false
        isFinished = false
        // Zeroing elapsedMillis makes recordDuration start again from 0.
        elapsedMillis = 0L
        (binding.recordDisplayInc.timerText as TextView).text = "00:00:00"
    }

    /**
     * The arguments are passed to requestPermissions in the opposite order, and the answer arrives
     * in onRequestPermissionsResult.
     */
    fun askPermissions(requestCode: Int, permissions: Array<String>) = requestPermissions(permissions, requestCode)

    fun showConfirmDialog(title: String, message: String, positiveText: String, negativeText: String, actionType: Int) =
        showAlertDialog(title, message, positiveText, negativeText, actionType)

    /**
     * Shows the player's position on the timer twice a second until the take has played to its
     * end, when the play button comes back.
     */
    fun startPlaybackProgress() {
        // The flag is cleared before scheduling so the first tick is not skipped; the Timer fires
        // at once and then every 500 ms.
        isPlaybackEnded = false
        val progress = Timer()
        playbackProgress = progress
        progress.schedule(object : java.util.TimerTask() {
            override fun run() {
                mainHandler.post {
                    // Ticks queued before the timer was cancelled return here without touching the
                    // player.
                    if (isPlaybackEnded) return@post
                    ProgressRunnable(this@RecordFragment, 0).run()
                    if (exoPlayer.playbackState == androidx.media3.common.Player.STATE_ENDED) {
                        isPlaybackEnded = true
                        isPlaying = false
                        exoPlayer.playWhenReady = false
                        // Seeking back to 0 makes the next play start from the beginning of the
                        // take.
                        exoPlayer.seekTo(0)
                        (binding.recordDisplayInc.playIcon as ImageView).setImageResource(R.drawable.ic_play)
                        progress.cancel()
                    }
                }
            }
        }, 0L, 500L)
    }
}
