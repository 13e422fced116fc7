/*
 * Handles clicks for several unrelated screens, picking the action from an integer type code fixed
 * at construction. The untyped fields focus and focus2 hold whatever objects that action needs,
 * and each branch casts them to the types it expects. Type 0 opens an author's leaderboard for a
 * discussion post. Type 1 forwards edited answer text to a question adapter's listener. Type 2
 * closes a helper dialog and fires a submit callback. Any other code runs the rating-dialog
 * action: close the dialog, open the rating page, store a flag and log an event.
 */
package app.adapters

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.Toast
import app.analytics.EventTracker
import app.config.DialogHelper
import app.config.TestActionCallback
import app.holders.EditTextViewHolder
import app.question.QuestionAdapter
import app.utils.ActivityUtils
import androidx.appcompat.app.AppCompatActivity as ActivityHost
import androidx.appcompat.app.AlertDialog as AlertDialog2
import com.google.android.gms.internal.ads.DA as RatingPreferences
import `in`.quaralix.prep.data.dto.discuss.Post
import `in`.quaralix.prep.data.dto.home.EditextAnswerModel
import `in`.quaralix.prep.ui.component.discuss.DiscussLeaderBoardActivity
import java.util.Calendar
import java.util.Date

class DialogClickListener : View.OnClickListener {

    /**
     * Codes 0, 1 and 2 have their own branches; every other value, including the 3 set by the
     * two-argument constructor, takes the rating branch.
     */
    private val type: Int
    /**
     * Casts happen only inside onClick, so passing objects that do not match the type code fails
     * with a ClassCastException on the first click, not here.
     */
    private val focus: Any
    private val focus2: Any?

    constructor(focus: Any, type: Int, focus2: Any?) {
        this.focus = focus
        this.type = type
        this.focus2 = focus2
    }

    /**
     * Shortcut for the rating branch; the activity goes into focus2 and the dialog into focus, the
     * reverse of the parameter order.
     */
    constructor(activity: ActivityHost, dialog: AlertDialog2) {
        this.type = 3
        this.focus2 = activity
        this.focus = dialog
    }


    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val adapter = focus as DiscussPostAdapter
                val post = focus2 as Post
                val context = adapter.context
                // A null active network means there is no network, so it counts as offline, the
                // same as a network that is present but not connected.
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = cm.activeNetworkInfo
                val isOnline = networkInfo != null && networkInfo.isConnected
                if (isOnline) {
                    val intent = Intent(adapter.context, DiscussLeaderBoardActivity::class.java)
                    // The post's user id travels as the author id extra, and the adapter's
                    // callFrom value is passed along with it.
                    intent.putExtra("_EXTRA_AUTHOR_ID", post.userid)
                    intent.putExtra("_CALL_FROM", adapter.callFrom())
                    adapter.context.startActivity(intent)
                } else {
                    Toast.makeText(adapter.context, "No internet connection", Toast.LENGTH_SHORT).show()
                }
            }

            1 -> {
                val adapter = focus as QuestionAdapter
                val holder = focus2 as EditTextViewHolder
                // With no listener set, the edited text is dropped without notice.
                if (adapter.answerListener != null) {
                    adapter.answerListener!!.onAnswerEdited(EditextAnswerModel(adapter.questionId, holder.editText.text.toString(), true))
                }
            }

            2 -> {
                // The dialog closes before onSubmit runs, and a null focus2 only closes it.
                val helper = focus as DialogHelper
                (helper.dialog as AlertDialog2).dismiss()
                if (focus2 != null) {
                    (focus2 as TestActionCallback).onSubmit()
                }
            }

            else -> {

                val context = focus2 as ActivityHost

                val pref = RatingPreferences(context, "pref.rule.base")
                val calendar = Calendar.getInstance()
                calendar.time = Date()
                calendar.add(Calendar.DATE, 5)

                pref.b("pref.app.spec.date", "pref.app.never.date")

                (focus as AlertDialog2).dismiss()
                // The store page opens before the preferences are written and the event is logged.
                ActivityUtils.launchAppRating(context)

                try {
                    // Mode 0 is MODE_PRIVATE; if writing the flag throws, the error is printed and
                    // the event below is still logged.
                    val editor = context.getSharedPreferences("ob_nightmode", 0).edit()
                    editor.putBoolean("rating_done", true)
                    // commit writes synchronously so the rating_done flag is stored at once.
                    editor.commit()

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val eventTracker = EventTracker.getInstance()
                eventTracker.logContentEvent(context, "5_rating_click", "rating_click", "basic_olive_events")
            }
        }


    }
}
