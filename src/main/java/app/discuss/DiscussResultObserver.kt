/*
 * Turns the Resource results of a discussion comment screen into UI updates: kind 0 handles a
 * loaded comment list, kind 1 the reply to sending a comment, and any other kind an image upload.
 * onChanged casts each value to Resource and ignores null. A Success with usable data calls back
 * into DiscussCommentActivity. A DataError shows a fixed message key or, for uploads, may open a
 * retry dialog and re-enables sending. Results that are neither Success nor DataError have no
 * effect.
 */
package app.discuss

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.lifecycle.Observer
import app.binding.DiscussBinding
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.discuss.BaseCommentListDiscussResponse
import `in`.quaralix.prep.data.dto.discuss.BaseStringDiscussResponse
import `in`.quaralix.prep.data.dto.discuss.StringResponse
import `in`.quaralix.prep.ui.component.discuss.DiscussCommentActivity

class DiscussResultObserver(
    val holder: DiscussCommentActivity,
    val kind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val self = holder
                val resource = value as Resource<*>?
                if (resource != null) handleCommentsVariant(resource, self)
            }
            1 -> {
                val self = holder
                val resource = value as Resource<*>?
                if (resource != null) handleSendVariant(resource, self)
            }
            else -> {
                val self = holder
                val resource = value as Resource<*>?
                if (resource != null) handleUploadVariant(resource, self)
            }
        }
    }

    /**
     * The list is shown only when both the data and its nested result are non-null; a Success
     * without a result leaves the current comments as they are.
     */
    private fun handleCommentsVariant(resource: Resource<*>, holder: DiscussCommentActivity) {
        if (resource is Resource.Success<*>) {
            if (resource.data != null && (resource.data as BaseCommentListDiscussResponse).baseCommentListDiscuss
                    .result != null
            ) {
                holder.showComments((resource.data as BaseCommentListDiscussResponse).baseCommentListDiscuss
                    .result)
            }
        } else if (resource is Resource.DataError<*>) {
            holder.showMessage("comment.fail.list")
        }
    }

    private fun handleSendVariant(resource: Resource<*>, holder: DiscussCommentActivity) {
        if (resource is Resource.Success<*>) {
            if (resource.data != null && (resource.data as BaseStringDiscussResponse).baseStringDiscuss
                    .result != null
            ) {
                // On a successful send the text carried in the response's result is what the user
                // sees, not a fixed string.
                holder.showMessage((resource.data as BaseStringDiscussResponse).baseStringDiscuss
                    .result)
            }
        } else if (resource is Resource.DataError<*>) {
            holder.showMessage("comment.fail.send")
        }
    }

    private fun handleUploadVariant(resource: Resource<*>, holder: DiscussCommentActivity) {
        if (resource is Resource.Success<*>) {
            if (resource.data != null) {
                holder.showMessage((resource.data as StringResponse).stringvalue)
            }
        } else if (resource is Resource.DataError<*>) {
            // The dialog appears only while uploadState equals uploadFailedState, and uploadState
            // is then set to 0, so a second DataError before the state changes again opens no
            // second dialog.
            if (holder.uploadState == holder.uploadFailedState) {
                val themePreferenceValue = holder.applicationContext
                    .getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    .getBoolean("nightmode", false)
                val builder = if (!themePreferenceValue) {
                    AlertDialog.Builder(holder, R.style.AlertDialogTheme)
                } else {
                    AlertDialog.Builder(holder, R.style.AlertDialogDarkTheme)
                }
                // The wording depends on the network at failure time: a connected active network
                // gives the retry-or-remove prompt, anything else the no-internet text; both get
                // the same Retry and Remove buttons.
                val networkInfo =
                    (holder.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                if (networkInfo != null && networkInfo.isConnected()) {
                    builder.setMessage("Could not upload the image. Would you like to retry or remove image ?")
                } else {
                    builder.setMessage("Could not connect to the internet. Failed to upload image.")
                }
                builder.setPositiveButton("Retry", UploadDialogClickListener(holder, 1))
                builder.setNegativeButton("Remove", UploadDialogClickListener(holder, 2))
                // Back presses and outside touches do not close the dialog, so it ends only
                // through Retry or Remove.
                builder.setCancelable(false)
                builder.show()
                holder.uploadState = 0
            }
            // These steps run for every upload DataError, with or without the dialog: state
            // refresh, send re-enabled, and the empty view shown when the comment list exists with
            // size 0 (a null list leaves it alone).
            holder.refreshState()
            (holder.viewBinding as DiscussBinding).sendButton?.setEnabled(true)
            val comments = holder.comments
            if (comments != null && comments.size == 0) {
                (holder.viewBinding as DiscussBinding).emptyView?.setVisibility(View.VISIBLE)
            }
        }
    }
}
