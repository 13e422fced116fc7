/*
 * Dispatches one click to one of four behaviours chosen by an integer: applying a track override
 * on a media3 Player and closing its popup, submitting a chosen MCQ option from either of two
 * player activities, or joining five ratings into a string and submitting them for a post. The
 * four untyped constructor values are cast on every click according to kind, so a caller must pair
 * each kind with matching values or the click throws ClassCastException. The MCQ branches read the
 * chosen option and the views through Ref holders, so they see whatever the caller stored there by
 * click time.
 */
package app.home.adapters

import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import app.adapters.DiscussPostAdapter
import app.config.DialogHelper
import androidx.appcompat.app.AlertDialog
import discuss.DiscussCallback
import app.playerview.SubmitMcqCoroutine
import app.tasks.RatingSubmitListener
import `in`.quaralix.prep.data.dto.discuss.Post
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import `in`.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride

/**
 * Click listener shared by several owners; [kind] selects the branch and the four
 * stored values hold the state each branch works on.
 */
class ClickHandler(
    val first: Any,
    val second: Any,
    val third: Any,
    val fourth: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Each kind fixes how the four values are cast: 0 for the track popup and player, 1 and 2
        // for MCQ submit in the two player activities, and anything else for rating submit, where
        // first is not read.
        when (kind) {
            0 -> {
                val box = first as TrackPopupRow
                val player = second as Player
                // Nothing is done, and the popup stays open, unless the player may change track selection.
                if (player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    // Starting from the player's current parameters keeps its other settings, and
                    // addOverride replaces any earlier override for the same group, so repeated
                    // picks in one group do not pile up.
                    val request = player.trackSelectionParameters.buildUpon()
                    val data = fourth as TrackChoice
                    val indices = listOf(data.index)
                    // The track type is re-enabled in the same build, because a disabled type
                    // would keep the new override from having any effect.
                    player.setTrackSelectionParameters(
                        request.addOverride(TrackSelectionOverride(third as TrackGroup, indices))
                            .setTrackTypeDisabled(data.group.type, false)
                            .build()
                    )
                    // The row is relabelled before the popup is dismissed, and only on this path;
                    // a refused command leaves both the label and the popup as they were.
                    box.refresh(data.label)
                    box.popup.popupWindow.dismiss()
                }
            }
            1 -> {
                val selectedOption = first as Ref.IntRef
                val activity = second as NativeVideoPlayerActivity
                val wvAnswer = third as Ref.ObjectRef<*>
                val btnSubmit = fourth as Ref.ObjectRef<*>
                // Check if an option is selected
                if (selectedOption.element != -1 && !activity.pendingAction.isNullOrBlank()) {
                    val model = activity.getViewModel() as PlayerViewModel
                    // The held index is zero-based but the submitted answer is one-based, so
                    // element 2 is sent as 3.
                    val answer = selectedOption.element + 1
                    // The URL is copied into a local before launch, so the coroutine uses the
                    // value checked above even if the activity field changes later.
                    val url = activity.pendingAction

                    // Submit the chosen option
                    model.viewModelScope.launch {
                        SubmitMcqCoroutine(model, answer, url!!)
                    }

                    (wvAnswer.element as WebView).visibility = View.VISIBLE
                    (btnSubmit.element as Button).visibility = View.GONE
                    activity.isMcqAnswered = true
                    // A missing adapter is allowed; the answer is still submitted and the views
                    // still switch.
                    val mcqAdapter = activity.mcqAdapter
                    if (mcqAdapter != null) {
                        mcqAdapter.answered = true
                        mcqAdapter.refresh()
                    }
                } else {
                    // Show toast if no option selected
                    Toast.makeText(
                        activity.getApplicationContext(),
                        "Choose an option",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            2 -> {
                val selectedOption = first as Ref.IntRef
                val activity = second as GalteDorPlayerActivity
                val wvAnswer = third as Ref.ObjectRef<*>
                val btnSubmit = fourth as Ref.ObjectRef<*>
                // Check if an option is selected
                if (selectedOption.element != -1 && !activity.lastUrl.isNullOrBlank()) {
                    val model = activity.getViewModel() as PlayerViewModel
                    // Same steps as kind 1, but the URL comes from lastUrl and the flag set
                    // afterwards is mcqDismissed.
                    val answer = selectedOption.element + 1
                    val url = activity.lastUrl

                    // Submit the chosen option
                    model.viewModelScope.launch {
                        SubmitMcqCoroutine(model, answer, url!!)
                    }

                    (wvAnswer.element as WebView).visibility = View.VISIBLE
                    (btnSubmit.element as Button).visibility = View.GONE
                    activity.mcqDismissed = true
                    val mcqAdapter = activity.mcqAdapter
                    if (mcqAdapter != null) {
                        mcqAdapter.answered = true
                        mcqAdapter.refresh()
                    }
                } else {
                    // Show toast if no option selected
                    Toast.makeText(
                        activity.getApplicationContext(),
                        "Choose an option",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            else -> {
                // first is not read here. ratings must hold at least five entries, or indexing
                // throws before anything is submitted.
                val ratings = second as FloatArray
                val reviewText = third as RatingSubmitListener
                val dialogRef = fourth as AlertDialog

                // Build rating string
                val ratingStr = StringBuilder()
                // The five converted values are joined with four commas and no trailing one,
                // giving a string shaped like a,b,c,d,e.
                ratingStr.append(DialogHelper.toIntegerString(ratings[0])).append(",")
                ratingStr.append(DialogHelper.toIntegerString(ratings[1])).append(",")
                ratingStr.append(DialogHelper.toIntegerString(ratings[2])).append(",")
                ratingStr.append(DialogHelper.toIntegerString(ratings[3])).append(",")
                ratingStr.append(DialogHelper.toIntegerString(ratings[4]))

                // Submit the ratings for the post
                (reviewText.adapter as DiscussPostAdapter).postAction.submit(
                    (reviewText.post as Post).postId,
                    ratingStr.toString(),
                    reviewText.callback as DiscussCallback
                )

                // The dialog closes as soon as submit returns; any result arrives through the
                // callback passed above.
                dialogRef.dismiss()
            }
        }
    }
}
