/*
 * Routes every click on the PDF reader screen through one listener, picking the behaviour by an
 * integer action code fixed at construction. Each branch reads and changes state held on the
 * PDFReaderActivity passed in: its view binding, view model, media controller, activity launchers,
 * and flags such as nightModeEnabled and isPaused. Voice pitch and speed are stored in the
 * "in.pdf.quaralix" shared preferences under "pdf.pitch" and "pdf.speech". Action 5 writes the
 * defaults there, and action 15 reads them back into the seek bars. Other branches open the
 * highlight, comment or search screens, or build bottom sheets whose own listeners finish the
 * work.
 */
package app.dispatch

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast

import androidx.cardview.widget.CardView

import app.binding.PageJumpBinding
import keyboard.KeyboardUtils

import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.pdf.PDFHTMLActivity
import `in`.quaralix.prep.ui.component.pdf.PDFReaderActivity
import `in`.quaralix.prep.ui.component.pdf.comments.CommentsListActivity
import `in`.quaralix.prep.ui.component.pdf.highlight.HighlightListActivity

import java.io.File
import java.util.ArrayList

/**
 * One instance is created per button with a fixed action. Codes 0 to 20 each have their own
 * branch, and any other value falls to the else branch, which opens the comments list.
 */
class PdfReaderClickListener(
    val activity: PDFReaderActivity,
    val action: Int,
) : View.OnClickListener {
    /**
     * The clicked view is ignored, so the result depends only on action and on the activity's
     * state at the time of the click.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Action 0 only hides the top panel. Nothing in this listener makes it visible
                // again.
                activity.pdfBinding.topPanel.visibility = View.GONE
            }

            1 -> {
                activity.showEditView()
                // putParcelableArrayListExtra needs an ArrayList of Parcelable items, so the
                // highlights from the annotation store are copied into one before they go into the
                // intent.
                val highlightList = ArrayList(
                    activity.pdfViewModel.annotationStore
                        .getHighlights(),
                )
                val launchIntent = Intent(
                    activity,
                    HighlightListActivity::class.java,
                ).apply {
                    putParcelableArrayListExtra(
                        "ARGS_HIGHLIGHTS",
                        ArrayList(highlightList),
                    )
                }
                // The result of the highlight list screen comes back through the activity's
                // storageLauncher callback, not through this listener.
                activity.storageLauncher.launch(launchIntent)
            }

            2 -> {
                // Action 2 works as a back button in two steps. If the search field is open, it
                // closes the field, restores the hint and hides the keyboard. The activity is
                // finished only when search is already closed.
                if (activity.pdfBinding.searchInput.visibility == View.VISIBLE) {
                    activity.pdfBinding.hintText.visibility = View.VISIBLE
                    activity.pdfBinding.searchInput.visibility = View.GONE
                    KeyboardUtils.hideKeyboard(activity.pdfBinding.searchInput)
                } else {
                    activity.finish()
                }
            }

            3 -> {
                // Toggles night mode. Both PDF views get the same background, so the primary and
                // secondary views stay matched. The close icon changes as well. nightModeEnabled
                // is flipped last, and the next click reads it to choose the opposite branch.
                if (activity.nightModeEnabled) {
                    activity.setNightMode(false)
                    activity.pdfBinding.pdfView.setBackgroundColor(ContextCompat.getColor(activity, R.color.edit_text_color))
                    activity.pdfBinding.secondaryPdfView.setBackgroundColor(ContextCompat.getColor(activity, R.color.edit_text_color))
                    activity.pdfBinding.closeIcon.setImageResource(R.drawable.ic_insight_download)
                    activity.nightModeEnabled = false
                } else {
                    activity.setNightMode(true)
                    activity.pdfBinding.pdfView.setBackgroundColor(ContextCompat.getColor(activity, R.color.pdf_view_black_color))
                    activity.pdfBinding.secondaryPdfView.setBackgroundColor(ContextCompat.getColor(activity, R.color.pdf_view_black_color))
                    activity.pdfBinding.closeIcon.setImageResource(R.drawable.ic_down_arrow_new_theme)
                    activity.nightModeEnabled = true
                }
            }

            4 -> {
                // Action 4 needs two taps. The first tap reveals the search field and the
                // keyboard. A later tap, with the field visible, runs the search only if the text
                // is non-empty; empty text does nothing.
                if (activity.pdfBinding.searchInput.visibility == View.VISIBLE) {
                    if (activity.pdfBinding.searchInput.text
                            .toString()
                            .isNotEmpty()
                    ) {
                        activity.openSearchInDocument()
                    }
                } else {
                    activity.pdfBinding.hintText.visibility = View.GONE
                    activity.pdfBinding.searchInput.visibility = View.VISIBLE
                    // Focus is requested before the keyboard is shown, so the keyboard opens for
                    // the search field.
                    activity.pdfBinding.searchInput.requestFocus()
                    KeyboardUtils.showKeyboard(activity.pdfBinding.searchInput)
                }
            }

            5 -> {
                // Action 5 resets the voice to pitch 10 and speed 6, on both the seek bars and in
                // preferences. With the ×10 labels built in action 15, these read as 100% pitch
                // and 60% speed. commit() writes synchronously, so both values are stored before
                // the click returns.
                activity.pdfBinding.footerBinding.pitchSeekBar
                    .progress = 10
                activity.pdfBinding.footerBinding.speechSeekBar
                    .progress = 6
                activity.applicationContext
                    .getSharedPreferences("in.pdf.quaralix", Context.MODE_PRIVATE)
                    .edit()
                    .putInt("pdf.pitch", 10)
                    .commit()
                activity.applicationContext
                    .getSharedPreferences("in.pdf.quaralix", Context.MODE_PRIVATE)
                    .edit()
                    .putInt("pdf.speech", 6)
                    .commit()
            }

            6 -> {
                // Action 6 applies the voice settings with true and then stops playback.
                activity.applyVoiceSettings(true)
                activity.stopPlayback()
            }

            7 -> {
                // Actions 7 and 9 both do nothing but stop playback.
                activity.stopPlayback()
            }

            8 -> {
                // Clicks are ignored while the footer's loading layout is showing.
                if (activity.pdfBinding.footerBinding.loadingLayout.visibility == View.GONE) {
                    val pageNumber = activity.pdfBinding.footerBinding.pageInput.text.toString()
                    // Only plain ASCII digits are accepted, so blank input, a sign or spaces go to
                    // the toast; a digit string too long to fit an Int also goes to the toast.
                    val isNumeric = pageNumber.isNotEmpty() && pageNumber.matches(Regex("^[0-9]+$")) && pageNumber.toIntOrNull() != null
                    if (isNumeric) {
                        // The page field is 1-based, and searchResultPage is compared after
                        // subtracting 1. For example, an input of "5" matches searchResultPage 4.
                        // On that same page, if the audio file exists and playback is not paused,
                        // the playback card is shown only when a controller exists and is not
                        // playing. If the controller is null or already playing, nothing happens.
                        // Every other path jumps with goToPage.
                        if (activity.searchResultPage == activity.pdfBinding.footerBinding.pageInput.text.toString().toInt() - 1) {
                            // The reader's audio is looked up at pdfAudio/audio.wav under the
                            // app's private files directory.
                            if (File(activity.filesDir.absolutePath + "/pdfAudio/audio.wav").exists()) {
                                if (!activity.isPaused) {
                                    if (activity.mediaController != null && !activity.mediaController!!.isPlaying) {
                                        activity.showPlaybackCard()
                                    }
                                } else {
                                    activity.goToPage()
                                }
                            } else {
                                activity.goToPage()
                            }
                        } else {
                            activity.goToPage()
                        }
                    } else {
                        // This toast is reached for blank, non-digit or out-of-range input; the
                        // rule is described above.
                        Toast
                            .makeText(
                                activity,
                                "Invalid Page Number",
                                Toast.LENGTH_SHORT,
                            ).show()
                    }
                }
            }

            9 -> {
                activity.stopPlayback()
            }

            10 -> {
                // Action 10 collapses the player. It swaps the minimize and maximize buttons,
                // shows the minimized layout, and hides both the maximized controls and the player
                // view. Action 15 reverses most of this.
                activity.pdfBinding.footerBinding.minimizePlayback
                    .visibility = View.VISIBLE
                activity.pdfBinding.footerBinding.maximizePlayback
                    .visibility = View.GONE
                activity.pdfBinding.footerBinding.minimizedLayout
                    .visibility = View.VISIBLE
                activity.pdfBinding.footerBinding.maximizedLayout
                    .visibility = View.GONE
                activity.pdfBinding.footerBinding.playerView
                    .visibility = View.GONE
            }

            11 -> {
                // Action 11 delegates to the activity to hide the search panel.
                activity.hideSearchPanel()
            }

            12 -> {
                // Play/pause toggle that does nothing when there is no controller. The icon shows
                // what the next tap will do: the pause icon appears while playing and the play
                // icon while paused.
                activity.mediaController?.let {
                    if (it.isPlaying) {
                        activity.mediaController!!.pause()
                        activity.pdfBinding.footerBinding.playButton
                            .setImageResource(R.drawable.ic_play_big)
                    } else {
                        activity.pdfBinding.footerBinding.playButton
                            .setImageResource(R.drawable.ic_pause_big)
                        activity.mediaController!!.play()
                    }
                }
            }

            13 -> {
                activity.mediaController?.let {
                    // Positions are in milliseconds, so this skips forward 10 seconds. For
                    // example, 25,000 becomes 35,000.
                    activity.mediaController!!.seekTo(activity.mediaController!!.currentPosition + 10000)
                }
            }

            14 -> {
                activity.mediaController?.let {
                    // Skips back 10 seconds. For example, 25,000 becomes 15,000. Like the forward
                    // skip, it does nothing without a controller.
                    activity.mediaController!!.seekTo(activity.mediaController!!.currentPosition - 10000)
                }
            }

            15 -> {
                // Action 15 opens the search panel in its expanded state. It then restores the
                // pitch and speed bars from preferences, fills the page field, and sets up the
                // player according to whether audio is playing.
                activity.pdfBinding.footerBinding.searchLayout
                    .visibility = View.VISIBLE
                activity.pdfBinding.footerBinding.minimizePlayback
                    .visibility = View.GONE
                activity.pdfBinding.footerBinding.maximizePlayback
                    .visibility = View.VISIBLE
                activity.pdfBinding.footerBinding.minimizedLayout
                    .visibility = View.GONE

                // Retrieve preferences
                var preferences =
                    activity.applicationContext
                        .getSharedPreferences("in.pdf.quaralix", Context.MODE_PRIVATE)
                preferences.edit()

                // Check if a key exists
                var hasKey: Boolean
                // Any exception from the lookup is treated as a missing key, so the bar falls back
                // to the same default pitch of 10 that action 5 writes.
                try {
                    hasKey = preferences.contains("pdf.pitch")
                } catch (e: Exception) {
                    hasKey = false
                }

                // If the key exists, retrieve the progress
                if (hasKey) {
                    val pitchPreferences =
                        activity.applicationContext
                            .getSharedPreferences("in.pdf.quaralix", Context.MODE_PRIVATE)
                    pitchPreferences.edit()
                    activity.pdfBinding.footerBinding.pitchSeekBar.progress =
                        pitchPreferences.getInt("pdf.pitch", 0)
                } else {
                    activity.pdfBinding.footerBinding.pitchSeekBar.progress = 10
                }

                preferences =
                    activity.applicationContext
                        .getSharedPreferences("in.pdf.quaralix", Context.MODE_PRIVATE)
                preferences.edit()

                // Check if a key exists
                try {
                    // Same rule for speed: if the key is missing or the lookup fails, the bar is
                    // set to the default of 6.
                    hasKey = preferences.contains("pdf.speech")
                } catch (e: Exception) {
                    hasKey = false
                }

                // If the key exists, retrieve the progress
                if (hasKey) {
                    val speechPreferences =
                        activity.applicationContext
                            .getSharedPreferences("in.pdf.quaralix", Context.MODE_PRIVATE)
                    speechPreferences.edit()
                    activity.pdfBinding.footerBinding.speechSeekBar.progress =
                        speechPreferences.getInt("pdf.speech", 0)
                } else {
                    activity.pdfBinding.footerBinding.speechSeekBar.progress = 6
                }
                // Labels show the progress times 10 as a percentage. For example, speed progress 6
                // gives "Adjust Voice Speed - 60% ". Exactly 10 gives "100%" without the trailing
                // space that every other value gets.
                if (activity.pdfBinding.footerBinding.speechSeekBar.progress == 10) {
                    activity.pdfBinding.footerBinding.textSpeedText
                        .text =
                        "Adjust Voice Speed - ${activity
                            .pdfBinding.footerBinding.speechSeekBar.progress * 10}%"
                } else {
                    activity.pdfBinding.footerBinding.textSpeedText
                        .text =
                        "Adjust Voice Speed - ${activity
                            .pdfBinding.footerBinding.speechSeekBar.progress * 10}% "
                }
                // The pitch label follows the same rule, so a pitch progress of 10 reads "Adjust
                // Voice Pitch - 100%".
                if (activity.pdfBinding.footerBinding.pitchSeekBar.progress == 10) {
                    activity.pdfBinding.footerBinding.textPitchText
                        .text =
                        "Adjust Voice Pitch - ${activity
                            .pdfBinding.footerBinding.pitchSeekBar.progress * 10}%"
                } else {
                    activity.pdfBinding.footerBinding.textPitchText
                        .text =
                        "Adjust Voice Pitch - ${activity
                            .pdfBinding.footerBinding.pitchSeekBar.progress * 10}% "
                }
                // The 0-based current page is shown 1-based. Action 8 later reads this field and
                // subtracts 1 again.
                activity.pdfBinding.footerBinding.pageInput
                    .setText((activity.getCurrentPageNumber() + 1).toString())

                // While audio is playing, the maximized controls and the player are shown, the
                // duration text is refreshed, and the play button is set to match the playback
                // state.
                if (activity.mediaController != null && activity.mediaController!!.isPlaying) {
                    activity.pdfBinding.footerBinding.maximizedLayout
                        .visibility = View.VISIBLE
                    activity.pdfBinding.footerBinding.playerView
                        .visibility = View.VISIBLE
                    activity.updateDurationText()
                    if (activity.mediaController != null && activity.mediaController!!.isPlaying) {
                        activity.pdfBinding.footerBinding.playButton
                            .setImageResource(R.drawable.ic_pause_big)
                    } else {
                        activity.pdfBinding.footerBinding.playButton
                            .setImageResource(R.drawable.ic_play_big)
                    }
                    // The handler is created on the main looper only once and then reused. Posting
                    // queues hideControlsRunnable to run on the main thread after this click
                    // returns.
                    if (activity.hideHandler == null) {
                        activity.hideHandler = Handler(Looper.getMainLooper())
                    }
                    activity.hideHandler!!.post(activity.hideControlsRunnable)
                } else {
                    // When nothing is playing, only the player view is shown and the maximized
                    // controls stay hidden.
                    activity.pdfBinding.footerBinding.maximizedLayout
                        .visibility = View.GONE
                    activity.pdfBinding.footerBinding.playerView
                        .visibility = View.VISIBLE
                }
            }

            16 -> {
                // Action 16 opens a brightness sheet. The window is made transparent, full size
                // and undimmed, so the screen behind stays visible while the brightness changes.
                val dialog = BottomSheetDialog(activity, 2132018027)

                // Inflate the dock layout and look up its brightness bar
                val dialogView = LayoutInflater.from(activity).inflate(2131558520, null, false)
                val dialogRoot = dialogView as CardView
                // If the seek bar is not in the inflated layout, this throws a
                // NullPointerException that names the missing resource.
                val controlView =
                    ViewBindings.findChildViewById<View>(dialogView, 2131362187) as SeekBar?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + dialogView.resources.getResourceName(2131362187),
                        )
                dialog.setContentView(dialogRoot)
                dialog.setCancelable(true)

                dialog.window?.let { window ->
                    window.setBackgroundDrawableResource(android.R.color.transparent)
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    window.setDimAmount(0f)
                }

                controlView.thumbTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(activity.applicationContext, R.color.colorAccent))
                controlView.progressTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(activity.applicationContext, R.color.colorAccent))
                controlView.progressBackgroundTintList =
                    ColorStateList.valueOf(Color.GRAY)
                val layoutParams = activity.window.attributes
                // A negative screenBrightness means the window follows the system setting. In that
                // case, the system value on its 0–255 scale is converted to 0–1. For example, 128
                // becomes about 0.502, which shows as progress 50.
                val currentBrightness = layoutParams.screenBrightness
                val progressLevel =
                    if (currentBrightness < 0) {
                        Settings.System.getInt(
                            activity.contentResolver,
                            Settings.System.SCREEN_BRIGHTNESS,
                        ) /
                            255f
                    } else {
                        currentBrightness
                    }

                // Progress runs from 0 to 100. For example, a window brightness of 0.75 sets the
                // bar to 75.
                controlView.progress = (progressLevel * 100).toInt()

                // The listener receives the window's attributes object and the activity, which it
                // uses to apply each new bar position.
                controlView.setOnSeekBarChangeListener(
                    BrightnessListener(layoutParams, activity),
                )

                dialog.show()
            }

            17 -> {
                if (activity.isEditModeEnabled) {
                    // Action 17 adds a highlight only in edit mode. The task is posted to the
                    // secondary button's queue, so it runs after this click finishes. Outside edit
                    // mode, a snackbar asks the user to enable editing; a duration of 0 is
                    // Snackbar.LENGTH_LONG.
                    activity.pdfBinding.secondaryFab
                        .post(PdfReaderTask(activity, 1))
                } else {
                    Snackbar
                        .make(
                            activity.pdfBinding.rootLayout,
                            activity.getString(R.string.enable_edit_to_add_highlight),
                            0,
                        ).show()
                }
            }

            18 -> {
                // The footer search panel is closed before leaving, so it is not left open when
                // the user comes back.
                if (activity.pdfBinding.footerBinding.searchLayout
                    .visibility == View.VISIBLE
                ) {
                    activity.hideSearchPanel()
                }
                // The search screen receives the 0-based current page, the document title, its
                // password and the PDF URI with the PDF MIME type. The activity's intent must
                // carry extras, or the !! throws. The result returns through searchLauncher.
                val pdfTextSearchIntent =
                    Intent(activity.applicationContext, PDFHTMLActivity::class.java)
                        .putExtra("page", activity.getCurrentPageNumber())
                        .putExtra("title_pdf", activity.intent.extras!!.getString("title"))
                        .putExtra("title", "search")
                        .putExtra("password", activity.pdfPassword)
                        .apply {
                            action = Intent.ACTION_VIEW
                            setDataAndType(activity.pdfUri, "application/pdf")
                        }
                activity.searchLauncher.launch(pdfTextSearchIntent)
            }

            19 -> {
                val dialog = BottomSheetDialog(activity, 2132018027)

                // Inflate the layout using ViewBinding
                val sheetBinding = PageJumpBinding.inflate(LayoutInflater.from(activity))
                dialog.setContentView(sheetBinding.root)
                dialog.setCancelable(true)

                dialog.window?.let { window ->
                    window.setBackgroundDrawableResource(android.R.color.transparent)
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }

                // Shows the 1-based current page against the total. For example, page index 4 of
                // 120 gives "(5 - 120)", and the field is prefilled with "5".
                val totalPages = activity.pdfBinding.pdfView.getPageCount()
                val currentPage = activity.getCurrentPageNumber() + 1 // Current page starts from 0
                val message = "($currentPage - $totalPages)"
                sheetBinding.tvDescription.setText(message)

                // The keyboard's done action and the Yes button get the same binding, page count,
                // activity and dialog, so both paths start from identical inputs. The No button
                // gets its own dismiss listener.
                sheetBinding.btnNo.setOnClickListener(BottomSheetDismissListener(dialog, 1))
                sheetBinding.etPageNumber.setText(currentPage.toString())
                sheetBinding.etPageNumber.setOnEditorActionListener(
                    PageNumberEditorListener(sheetBinding, totalPages, activity, dialog),
                )
                sheetBinding.btnYes.setOnClickListener(
                    ClickActionHandler(sheetBinding, totalPages, activity, dialog, 0),
                )

                dialog.show()
            }

            20 -> {
                // Action 20 stores that the info layer has been shown, hides it and then starts
                // the PDF view. commit() finishes the write before initPdfView runs.
                activity.applicationContext
                    .getSharedPreferences("in.pdf.quaralix", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("is_info_layer_shown_id", true)
                    .commit()
                activity.pdfBinding.infoLayer.container
                    .visibility = View.GONE
                activity.initPdfView()
            }

            else -> {
                // Mirrors action 1 but for comments. The comments from the annotation store are
                // copied into an ArrayList for the intent, and the result returns through
                // pickerLauncher.
                activity.showEditView()
                val updatedCommentsList = ArrayList(
                    activity.pdfViewModel.annotationStore
                        .getComments(),
                )
                val launchIntent = Intent(
                    activity,
                    CommentsListActivity::class.java,
                ).apply {
                    putParcelableArrayListExtra(
                        "ARGS_COMMENTS",
                        ArrayList(updatedCommentsList),
                    )
                }
                activity.pickerLauncher.launch(launchIntent)
            }
        }
    }
}
