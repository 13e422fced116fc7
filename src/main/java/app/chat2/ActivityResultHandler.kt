/*
 * Takes the result of a launched activity and applies it to one of three screens, chosen by
 * action. Action 0 sends a chat message from a CommunityChatFragment, action 1 loads a picked
 * image into a CropImageActivity, and any other value shows a share snackbar on a
 * SummaryAnalyticsActivity. The owner is cast to the type that matches the action, so the two must
 * agree. Every branch acts only when the result code is RESULT_OK.
 */
package app.chat2

import android.app.Activity
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.binding.SummaryBinding3
import app.currentaffairs.DispatchingClickListener
import com.google.android.material.snackbar.Snackbar
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.utils.crop_image.CropImageActivity

/**
 * owner is kept as Any and cast inside each branch, so an owner that doesn't match the action
 * throws ClassCastException when the result arrives.
 */
class ActivityResultHandler(
    private val owner: Any,
    private val action: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {

        when (action) {

            0 -> {

                val fragment = owner as CommunityChatFragment

                if (result.resultCode == Activity.RESULT_OK) {

                    val data = result.data
                    val userText = data?.getStringExtra("user_text")
                    val isPdfRequest = data?.getBooleanExtra("is_pdf_request", false)

                    // The category is "pdf" only when the Intent and the extra are both present
                    // and the extra is true; a missing Intent or extra gives "img".
                    fragment.messageCategory = if (isPdfRequest == true) "pdf" else "img"

                    if (!userText.isNullOrEmpty()) {
                        fragment.binding.etMessage.setText(userText)
                    }

                    // sendMessage runs even when no text came back, so it sends whatever etMessage
                    // already holds.
                    fragment.sendMessage()
                }
            }

            1 -> {

                val activity = owner as CropImageActivity

                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    // A null Intent is ignored without a message; the toast appears only when an
                    // Intent arrives without a URI.
                    if (data != null) {
                        val resultUri = data.data
                        if (resultUri != null) {
                            activity.imageUri = resultUri
                            activity.cropImageView.setImageUriAsync(resultUri)
                        } else {
                            Toast.makeText(activity, "No image selected", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }

            else -> {

                val activity = owner as SummaryAnalyticsActivity

                if (result.resultCode == Activity.RESULT_OK) {

                    // Any exception while building or showing the snackbar is swallowed, so a
                    // failure shows nothing to the user.
                    try {

                        val data = result.data

                        val snackbar = Snackbar.make((activity.binding as SummaryBinding3).rootLayout, "Summary shared on Discuss Forum.", Snackbar.LENGTH_LONG)
                              .setActionTextColor(activity.resources.getColor(R.color.dark_white))
                              .setAction("View", DispatchingClickListener(activity, 29, data))

                        snackbar.show()
                    } catch (_: Exception) {}
                }
            }
        }
    }
}
