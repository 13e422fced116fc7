/*
 * Routes a back press to one of several screen-specific back actions, chosen by the integer kind,
 * with target holding the object that action works on. Most constructors set kind and target
 * together: an activity with an explicit kind, a lambda for kind 4, or a FragmentManager for kind
 * 5. handleOnBackPressed just delegates to run, and each branch of run casts target to the type
 * its kind expects, so the two must match. setActive keeps the active field and the callback's
 * enabled state in step, then invokes callback.
 */
package app.prep.markers

import android.app.Activity
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager
import app.base.BaseActivity
import kotlin.jvm.functions.Function0
import `in`.quaralix.prep.ui.component.edge.CommunityAttachmentActivity
import `in`.quaralix.prep.ui.component.pdf.comments.CommentsListActivity
import `in`.quaralix.prep.ui.component.pdf.highlight.HighlightListActivity
import `in`.quaralix.prep.ui.component.playerview.ivsplayer.IvsPlayerActivity
import java.util.concurrent.CopyOnWriteArrayList

class ActionDispatcher : OnBackPressedCallback {

    @JvmField
    val listeners = CopyOnWriteArrayList<Any>()
    /**
     * Invoked with no arguments at the end of every setActive call, when it is non-null.
     */
    @JvmField
    var callback: Function0<*>? = null
    @JvmField
    var target: Any? = null
    /**
     * Kept equal to isEnabled only through setActive; the kind 5 branch of run reads this field,
     * not isEnabled.
     */
    @JvmField
    var active: Boolean
    /**
     * Selects the branch of run: 0 comments list, 1 highlight list, 2 community attachment, 3
     * player, 4 lambda, any other value the FragmentManager branch.
     */
    @JvmField
    var kind = 0

    /**
     * Starts enabled; the caller must pass the kind whose branch expects this activity's concrete
     * type.
     */
    constructor(activity: BaseActivity, kind: Int) : super(true) {
        this.kind = kind
        this.active = true
        this.target = activity
    }

    constructor(active: Boolean) : super(active) {
        this.active = active
    }

    /**
     * The lambda receives this dispatcher, so it can call setActive on itself.
     */
    constructor(action: Boolean, fn: (ActionDispatcher) -> Unit) : super(action) {
        this.kind = 4
        this.active = action
        this.target = fn
    }

    /**
     * Starts disabled, so the back dispatcher skips it until setActive(true) is called.
     */
    constructor(fragment: FragmentManager) : super(false) {
        this.kind = 5
        this.active = false
        this.target = fragment
    }

    override fun handleOnBackPressed() = run()

    // Performs the back action that belongs to [kind] on [target].
    fun run() {
        val target = target
        when (kind) {
            0 -> {
                val activity = target as CommentsListActivity
                // A result is set only when something was deleted; for example, deleted ids 7 and
                // 9 go back as longArrayOf(7, 9) under ARGS_DELETED_COMMENT_IDS with RESULT_OK.
                if (activity.deletedCommentIds.isEmpty()) {
                    activity.finish()
                } else {
                    activity.setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra("ARGS_DELETED_COMMENT_IDS", activity.deletedCommentIds.toLongArray())
                    })
                    activity.finish()
                }
                return
            }
            1 -> {
                val activity = target as HighlightListActivity
                // Same pattern as kind 0, for highlight ids.
                if (activity.deletedHighlightIds.isEmpty()) {
                    activity.finish()
                } else {
                    activity.setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra("ARGS_DELETED_HIGHLIGHT_IDS", activity.deletedHighlightIds.toLongArray())
                    })
                    activity.finish()
                }
                return
            }
            2 -> {
                (target as CommunityAttachmentActivity).finishWithResult(false)
                return
            }
            3 -> {
                val activity = target as IvsPlayerActivity
                val speedDialog = activity.speedDialog.value
                // One press closes at most one layer: the speed dialog first, then the quality
                // dialog, and the activity finishes only when neither is showing.
                if (speedDialog.dialog.isShowing) {
                    speedDialog.dialog.dismiss()
                } else {
                    val rotation = activity.qualityDialog.value
                    if (rotation.dialog.isShowing) {
                        rotation.dialog.dismiss()
                    } else {
                        activity.finish()
                    }
                }
                return
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (ActionDispatcher) -> Unit).invoke(this)
                return
            }
            else -> {
                val fragment = target as FragmentManager
                // Queued transactions run first, so the pop below works on the current back stack.
                fragment.executePendingTransactions()
                // When the back callback (this one, the manager's) is active the fragment back stack
                // is popped; otherwise the press goes to the host activity's dispatcher.
                if (active) {
                    fragment.popBackStackImmediate()
                } else {
                    fragment.fragments.firstOrNull()?.activity?.onBackPressedDispatcher?.onBackPressed()
                }
                return
            }
        }
    }

    /**
     * Updates the field and isEnabled before notifying callback, so the callback sees both already
     * changed.
     */
    fun setActive(z: Boolean) {
        this.active = z
        isEnabled = z
        val defaultClickAction = this.callback
        if (defaultClickAction != null) {
            defaultClickAction.invoke()
        }
    }
}
