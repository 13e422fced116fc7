/*
 * Routes a view click to one of several screen actions chosen by the integer id fixed at
 * construction, casting the three untyped constructor arguments to whatever that branch expects.
 * Id 0 jumps a PDF view to a typed page, 1 opens a forum post and stores a privacy flag, 2 handles
 * a download row, 3 posts a question report, 4 forwards a quiz selection, 5 switches speed
 * practice mode, and any other id routes a notification. The arguments are cast without checks, so
 * callers must pair each id with the matching types or onClick throws ClassCastException or
 * NullPointerException.
 */
package app.dispatch

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.Toast
import app.binding.ActivitySpeedImprovementBinding as PracticeBinding
import app.config.DialogHelper
import app.config.TestActionListener
import app.config.ValueBox
import app.decoration.DownloadViewHolder
import app.discuss.forum.DiscussForumFragment
import app.download.ui.DownloadListAdapter
import app.download.ui.PopupMenuClickListener
import app.zenranix.fragment.ZenraNixFragment
import app.notifications.NotificationRouter
import app.solution.QuestionFragment
import app.binding.PageJumpBinding as ItemBinding
import app.util2.KeyboardUtils.Companion.startDownloadItem
import androidx.appcompat.app.AlertDialog as AlertDialogRef
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadItem
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadStatus
import `in`.quaralix.prep.data.dto.test.PostError
import `in`.quaralix.prep.data.dto.test.TestAppModel
import `in`.quaralix.prep.skholar.data.models.QuizSummary
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.pdf.PDFHTMLActivity
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel
import `in`.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity
import `in`.quaralix.prep.ui.component.testsection.speedimprovement.SpeedImprovementTestActivity
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import utils.KeyboardUtils
import org.json.JSONObject

/**
 * Click listener shared by several screens; [id] selects which action runs
 * and how [first], [second] and [third] are interpreted.
 */
class ClickListener(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val id: Int
) : View.OnClickListener {

    /**
     * The three arguments are not read in one fixed order across branches; for example the last
     * branch takes the dialog from first and the activity from third.
     */
    override fun onClick(view: View) {
        when (id) {
            0 -> {
                val psdPostReplyBinding = first as ItemBinding

                val viewPdf = second as PDFHTMLActivity

                // The dialog is dismissed only after a successful jump, so an invalid entry leaves
                // it open for another try.
                val goToPageDialog = third as BottomSheetDialog?
                val pageNumber = psdPostReplyBinding.pageNumberInput as EditText?

                // Validating input page number and ensuring it's within the total page number:
                if (pageNumber!!.text.toString().isNotEmpty() && Pattern.compile("^[0-9]+$").matcher(pageNumber.text.toString()).matches()) {
                    val eTPage2ng = pageNumber.text.toString().toIntOrNull() ?: Int.MAX_VALUE
                    // Page numbers typed by the user are 1-based and must fall in 1..pageCount;
                    // goToPage takes a 0-based index, so page 1 maps to index 0. Digits too long
                    // for an Int are treated as out of range, since the regex only checks that the text
                    // is all digits.
                    if (eTPage2ng < 1 || eTPage2ng > viewPdf.pageCount) {
                        Toast.makeText(viewPdf, "Invalid Page Number", Toast.LENGTH_SHORT).show()
                        return
                    } else {
                        // redirect to given page number and dialog dismiss
                        viewPdf.goToPage(eTPage2ng - 1)
                        goToPageDialog!!.dismiss()
                    }
                } else {
                    // Reached for empty text or any non-digit character, such as a leading minus
                    // or a space, e.g. "-3" or " 5".
                    Toast.makeText(viewPdf, "Invalid Page Number", Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                val fragment = first as DiscussForumFragment
                val fragmentDiscussBinding = second as Boolean?
                var isReply = fragmentDiscussBinding

                // isReply is passed through unchanged and may be null.
                fragment.openCreatePost(isReply)
                val context: Context? = fragment.activity
                val SHARED_PREF_NAME = "LoginPref"
                val KEY_PRIVACY_ACCEPTED = "privacyAccepted"
                // context!! throws if the fragment is no longer attached to an activity, and by
                // then openCreatePost has already run.
                val prefs = context!!.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
                val editor = prefs.edit()
                editor.putBoolean(KEY_PRIVACY_ACCEPTED, true)
                // commit writes synchronously and its boolean result is ignored; the flag is set
                // to true on every click, whatever its earlier value.
                editor.commit()
                val privacyDialog = third as AlertDialogRef?

                privacyDialog!!.dismiss()
            }
            2 -> {
                val downloadItem1 = first as DownloadItem?
                val adapter = second as DownloadListAdapter
                val holder = third as DownloadViewHolder

                // Status picks one of three outcomes: an in-progress download gets the downloading
                // options menu, a completed one is opened through startDownloadItem, and any other
                // status gets the download action menu.
                val status = downloadItem1!!.status
                if (status == DownloadStatus.DOWNLOADING) {
                    // Anchoring the popup to the clicked view places it beside the tapped row.
                    val popupMenu = PopupMenu(adapter.context, view)
                    popupMenu.menuInflater.inflate(R.menu.menu_downloading_option, popupMenu.menu)
                    // PopupMenuClickListener gets the same four objects in both menu branches but
                    // in a different argument order; keep each order as it is when editing.
                    popupMenu.setOnMenuItemClickListener(
                        PopupMenuClickListener(
                            popupMenu,
                            downloadItem1,
                            adapter,
                            holder
                        )
                    )
                    popupMenu.show()
                } else if (downloadItem1.status == DownloadStatus.COMPLETED) {
                    adapter.activity.startDownloadItem(downloadItem1)
                } else {
                    val popupMenu = PopupMenu(adapter.context, view)
                    popupMenu.menuInflater.inflate(R.menu.menu_download_action, popupMenu.menu)
                    popupMenu.setOnMenuItemClickListener(
                        PopupMenuClickListener(
                            adapter,
                            downloadItem1,
                            popupMenu,
                            holder
                        )
                    )
                    popupMenu.show()
                }
            }
            3 -> {
                val editText = first as EditText?

                val questionFragment = second as QuestionFragment

                val viewModel: TestModuleViewModel
                val testAppModel: TestAppModel?
                val dialog = third as AlertDialogRef

                try {
                    // An empty report only shows a toast and leaves the dialog open;
                    // whitespace-only text counts as non-empty.
                    if (editText!!.text.toString().isNotEmpty()) {
                        viewModel = questionFragment.viewModel as TestModuleViewModel
                        // The question is looked up by the fragment's position; a null list makes
                        // testAppModel null so questionId!! throws, and an out-of-range position
                        // throws from get, both caught by the outer catch.
                        testAppModel = (questionFragment.viewModel as TestModuleViewModel).getQuestionList()?.get(questionFragment.position)
                        // courseName and reportUrl come from the host activity; if it is not a
                        // SolutionModuleActivity the safe cast yields null, !! throws, no report
                        // is posted and the dialog stays open.
                        val testReport = PostError(
                            testAppModel?.questionId!!, (questionFragment.activity as SolutionModuleActivity?)?.courseName!!,
                            editText.text.toString(), (questionFragment.activity as SolutionModuleActivity?)?.reportUrl!!
                        )
                        try {
                            // Any exception from wrapping or posting is swallowed here, so the
                            // dialog still closes afterwards.
                            val sectionAnswer = ValueBox(testReport)
                            viewModel.reportData.postValue(sectionAnswer)
                        } catch (ignored: Exception) {
                        }
                        dialog.dismiss()
                    } else {
                        Toast.makeText(questionFragment.activity, "Cannot Sent Empty Report", Toast.LENGTH_SHORT)
                            .show()
                    }
                } catch (e: Exception) {
                    // Failures are only printed; the user sees no message and the dialog remains
                    // open.
                    e.printStackTrace()
                }
            }
            4 -> {
                var summary = first as QuizSummary?
                val fragment = second as ZenraNixFragment
                val openingSolution = third as Ref.BooleanRef
                // Nothing happens when the quiz id is null or ZenraNixFragment.summaries is null.
                var nQuizId = summary!!.nQuizId
                if (nQuizId != null) {
                    // Without fragment arguments the position passed on is -1 and the date is
                    // empty.
                    val position: Int = fragment.arguments?.getInt("_EXTRA_POSITION") ?: -1
                    val listener = ZenraNixFragment.summaries
                    if (listener != null) {
                        val date = fragment.arguments?.getString("_EXTRA_FRAGMENT_DATE") ?: ""
                        // openingSolution is a shared BooleanRef, so its element is read at click
                        // time rather than when this listener was created.
                        listener.onSelect(position, nQuizId, date, openingSolution.element)
                    }
                }
            }
            5 -> {
                val mDialogHelper = first as DialogHelper
                (mDialogHelper.activeDialog as AlertDialogRef).dismiss()
                val checkbox = second as CheckBox
                val practice = checkbox.isChecked
                val testActionListener = third as TestActionListener

                // A checked box passes false to setPracticeModeEnabled and an unchecked box passes
                // true; every other step is the same in both branches.
                if (practice) {
                    val mCurrentActiveSetListener = testActionListener as SpeedImprovementTestActivity
                    mCurrentActiveSetListener.setPracticeModeEnabled(false)
                    val viewPager1 = (mCurrentActiveSetListener.binding as PracticeBinding).pager
                    viewPager1.isCanScrollBack = true
                    // On the first page handleNavigation gets (false, true), on any later page
                    // (true, false).
                    if (viewPager1.currentItem == 0) {
                        viewPager1.handleNavigation(false, true)
                    } else {
                        viewPager1.handleNavigation(true, false)
                    }

                    // The three scroll flags are cleared after the pager update in both modes.
                    mCurrentActiveSetListener.isScrollLocked = false
                    mCurrentActiveSetListener.isPagingEnabled = false
                    mCurrentActiveSetListener.isScrolling = false

                } else {
                    val mCurrentActiveSetListener = testActionListener as SpeedImprovementTestActivity
                    mCurrentActiveSetListener.setPracticeModeEnabled(true)
                    val viewPager1 = (mCurrentActiveSetListener.binding as PracticeBinding).pager
                    viewPager1.isCanScrollBack = true
                    if (viewPager1.currentItem == 0) {
                        viewPager1.handleNavigation(false, true)
                    } else {
                        viewPager1.handleNavigation(true, false)

                    }

                    mCurrentActiveSetListener.isScrollLocked = false
                    mCurrentActiveSetListener.isPagingEnabled = false
                    mCurrentActiveSetListener.isScrolling = false
                }
            }
            else -> {
                val notification = second as List<Any?>?
                val dialog = first as AlertDialogRef
                val activity = third as SummaryAnalyticsActivity
                // The dialog is cancelled before routing, so it closes even when the list or its
                // entry is unusable.
                dialog.cancel()
                try {
                    // Only the element at index 4 is used; a shorter list gives null and nothing
                    // is routed, and a value that is not a map is ignored.
                    val item = notification!!.getOrNull(4)
                    if (item is Map<*, *>) {
                        // The JSON object is built from the map's entries; any exception while
                        // building it or routing is swallowed.
                        NotificationRouter().routeNotification(activity, JSONObject(item))
                    }
                } catch (ignored: Exception) {
                }
            }
        }
    }
}
