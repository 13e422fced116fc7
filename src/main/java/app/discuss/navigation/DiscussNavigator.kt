package app.discuss.navigation

import android.app.Activity
import android.content.Intent
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import app.config.SessionManager
import `in`.quaralix.prep.ui.component.login.LoginActivity
import `in`.quaralix.prep.ui.component.discuss.DiscussCommentActivity

/** Forum helpers for poll rows: option text and the login gate before a vote. */
object DiscussNavigator {
    /** Renders an option's HTML as display text. */
    @JvmStatic
    fun format(text: String): CharSequence = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).trim()

    /**
     * True when the user is logged in. Otherwise opens the login screen for a result (through the
     * fragment when there is one, so it gets the answer) and returns false.
     */
    @JvmStatic
    fun ensureLoggedIn(activity: Activity, fragment: Fragment?, requestCode: Int): Boolean {
        if (SessionManager.isLoggedIn(activity)) return true
        val intent = Intent(activity, LoginActivity::class.java)
        if (fragment != null) fragment.startActivityForResult(intent, requestCode)
        else activity.startActivityForResult(intent, requestCode)
        return false
    }

    /**
     * A comment action on the post screen opens the post's comments (for [commentId]) once the
     * user is logged in. Returns the new pending flag: true while that screen is open, so a second
     * action is ignored until the post screen is back.
     */
    @JvmStatic
    fun handleComment(activity: Activity, commentId: String?, action: String?, pending: Boolean, authorId: String?): Boolean {
        if (pending) return true
        if (!ensureLoggedIn(activity, null, 0)) return false
        val intent = Intent(activity, DiscussCommentActivity::class.java)
        intent.putExtra("_EXTRA_POST_ID", commentId ?: "")
        activity.startActivity(intent)
        return true
    }
}
