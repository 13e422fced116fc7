/*
 * Handles clicks in the stream feedback flow of PlayerFeedbackFragment. Type 0 is the submit
 * button. If no entry in selectedList is false, it submits at once with an empty comment.
 * Otherwise, if any rating is 0, it slides in the feedback panel and posts a DelayedRunnable two
 * seconds later; if no rating is 0, it builds and shows a comment dialog. Any other type dismisses
 * that dialog and is attached to the dialog's close button.
 */
package app.player.interaction

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import app.binding.PlayerFeedbackBinding
import app.currentaffairs.DispatchingClickListener
import app.discuss.forum.HomeDismissListener
import app.tasks2.DelayedRunnable
import `in`.quaralix.prep.R

class FeedbackClickListener : View.OnClickListener {

    val type: Int
    val feedbackFragment: PlayerFeedbackFragment

    constructor(feedbackFragment: PlayerFeedbackFragment, type: Int) {
        this.type = type
        this.feedbackFragment = feedbackFragment
    }

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // The checks run in order: an unselected entry leads on to the rating check.
                // Feedback is sent directly with an empty comment only when no entry is
                // unselected.
                if (feedbackFragment.selectedList.contains(false)) {
                    if (feedbackFragment.ratingList.contains(0)) {
                        if ((feedbackFragment.binding as PlayerFeedbackBinding).feedbackPanel.visibility == View.GONE) {
                            feedbackFragment.animateFeedbackPanel(true)
                            // The panel slides in only while it is GONE, so clicks while it is
                            // showing neither restart the animation nor post more runnables.
                            Handler(Looper.getMainLooper()).postDelayed(DelayedRunnable(feedbackFragment, 1), 2000L)
                        }
                        return
                    } else {
                        // A new dialog is built on each click and stored on the fragment, so the
                        // close button and onStop act on the latest one.
                        feedbackFragment.feedbackDialog =
                            AlertDialog.Builder(feedbackFragment.requireActivity(), R.style.AppTheme_DialogCard).create()
                        val dialogView =
                            LayoutInflater.from(feedbackFragment.activity).inflate(R.layout.feedback_dialog, null)
                        val feedbackText =
                            dialogView.findViewById<AppCompatEditText>(R.id.feedback)
                        val submitButton = dialogView.findViewById<Button>(R.id.button_submit)
                        submitButton.text = "Submit"
                        feedbackText.hint =
                            "Please leave a detailed comment of the issue that you have faced. It is greatly appreciated. (Optional)"
                        feedbackFragment.feedbackDialog?.setOnDismissListener(HomeDismissListener(0))
                        dialogView.findViewById<View>(R.id.close)
                            .setOnClickListener(FeedbackClickListener(feedbackFragment, 1))
                        // Submitting is handed to DispatchingClickListener together with the
                        // comment field, so the text is read when submit is pressed, not when the
                        // dialog is built.
                        submitButton.setOnClickListener(
                            DispatchingClickListener(feedbackFragment, 13, feedbackText),
                        )
                        feedbackFragment.feedbackDialog?.setView(dialogView)
                        feedbackFragment.feedbackDialog?.setCanceledOnTouchOutside(true)
                        feedbackFragment.feedbackDialog?.setCancelable(true)
                        feedbackFragment.feedbackDialog?.show()
                    }
                } else {
                    feedbackFragment.submitFeedback("")
                    return
                }
            }
            else -> {
                feedbackFragment.feedbackDialog?.dismiss()
                return
            }
        }
    }
}
