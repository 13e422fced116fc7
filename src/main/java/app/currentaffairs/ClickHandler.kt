/*
 * Routes a click to one of many screen actions, picked by the integer id given at construction,
 * and casts ref to whatever type that branch expects. If a caller pairs an id with a ref of
 * another type, the click throws ClassCastException. Many branches reset view visibility and then
 * ask a fragment to reload. Some start another activity and finish the current one, and some
 * change player track selection or text-field state. The rating branch links its dialog's views to
 * ShowDetailClickListener, DialogButtonListener and RatingChangeListener, so those listeners only
 * work alongside this one.
 */
package app.currentaffairs

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import app.binding.SearchBarBinding as DoubtInputBinding
import app.binding.FiveLayoutSwipeRecyclerBinding
import app.binding.RatingItemBinding
import app.binding.TabPagerBinding2
import app.binding.TabbedPagerBinding2
import app.binding.TabPagerBinding2 as UpgradeBinding
import app.binding.WebViewLoaderBinding
import app.mock.MockTestFragment2 as TestFragment2
import app.binding.TabViewBinding
import app.player.BrineRexFragment
import app.home.adapters.TabViewHolder
import app.ui.adapter.NewsViewHolder
import app.ui.UpgradeFragment
import ui.base.AiMentorFragment
import app.ui.base.WebViewFragment
import app.articles.ArticlesFragment
import app.player.interaction.DoubtsFragment as LiveClassFetcher
import app.chat2.LiveClassFragment
import app.chat2.LiveClassMockNotesFragment
import app.chat2.LiveClassScheduleFragment
import app.edge2.EdgeNotesFragment
import app.edge2.EdgeUpgradeFragment
import app.config.DialogHelper
import app.config.Constants
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.inappupdatemanager.QuaralixUpdateManager
import `in`.quaralix.prep.navigation.EdgeUniversalNavigationActivity
import `in`.quaralix.prep.ui.component.discuss.DiscussActivity
import `in`.quaralix.prep.ui.component.ebooksofflinedownloads.EbooksOfflineDownloadsActivity
import `in`.quaralix.prep.ui.component.edge.EdgeLiveClassSeeAllActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import `in`.quaralix.prep.ui.component.brinerex.record.BrineRexRecordActivity
import `in`.quaralix.prep.ui.component.testsection.speedimprovement.SpeedImprovementTestActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestModuleActivity
import `in`.quaralix.prep.ui.component.testupgrade.UpgradeViewModel
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import ui.testupgrade.WalletPlanInfoAction

/**
 * Click listener whose action is selected by [id]; [ref] is the object the action works on.
 */
class ClickHandler(val ref: Any?, val id: Int) : View.OnClickListener {
    /**
     * The clicked view v is read only by branch 8; every other branch works solely on ref.
     */
    override fun onClick(v: View?) {
        when (id) {
            // The rating label decides the path: exactly "5.0" opens the local dialog, and any
            // other text goes to DialogHelper. RatingChangeListener with id 0 writes the label as
            // "$rating", so a rating of 5f gives "5.0" and 4.5f gives "4.5", which then takes the
            // DialogHelper path.
            0 -> { val fragment = ref as CurrentAffairsFragment2
                if ((fragment.binding as RatingItemBinding).titleText.text.toString() == "5.0") {
                    val activity = fragment.requireActivity()
                    // invoke the dialog
                    val mInflater = activity.layoutInflater
                    // No parent is passed because setView below attaches the inflated layout to
                    // the dialog.
                    val mView = mInflater.inflate(R.layout.rating_dialog, null)
                    val pref = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    pref.edit()
                    // The theme follows the "nightmode" flag in "LoginPref". If the flag is
                    // missing it reads as false, so the light theme is used.
                    val mDialog: AlertDialog = if (!pref.getBoolean("nightmode", false)) {
                        AlertDialog.Builder(activity, R.style.MyDialogTheme).create()
                    } else {
                        AlertDialog.Builder(activity, R.style.MyDialogThemeDark).create()
                    }
                    val ratingBar = mView.findViewById<View>(R.id.ratingBarCd) as RatingBar
                    val ratingBarText = mView.findViewById<TextView>(R.id.ratingBarCdText)
                    val submit = mView.findViewById<TextView>(R.id.ratingsubmit)
                    // The bar opens at five stars, matching the "5.0" label that led here.
                    ratingBar.rating = 5f
                    mDialog.setCancelable(true)
                    mDialog.setCanceledOnTouchOutside(true)
                    mDialog.setView(mView)
                    mDialog.show()
                    // The submit button only dismisses the dialog (DialogButtonListener id 0).
                    // RatingChangeListener with id 1 puts the bar back to 5.0 whenever it changes,
                    // so the stars stay at five.
                    ratingBarText.setOnClickListener(ShowDetailClickListener(mDialog, 1, activity))
                    submit.setOnClickListener(DialogButtonListener(mDialog, 0))
                    ratingBar.onRatingBarChangeListener = RatingChangeListener(ratingBar, 1)
                } else { val ddh = DialogHelper.getInstance()
                    val ddj = fragment.activity
                    val serverResponse = (fragment.binding as RatingItemBinding).titleText.text.toString()
                    // The label text, anything but "5.0", is passed along with the fragment to the
                    // DialogHelper rating dialog.
                    DialogHelper.showRatingDialog(ddj, true, fragment, serverResponse)
                }
            }
            // The retry branch hides the progress layout, marks a retry, and reloads. The first
            // argument is true only when the fragment's arguments contain the key "otherTest".
            1 -> { val fragment = ref as TestFragment2
                (fragment.binding as TabViewBinding).adapterHolder.progressLayout.visibility = View.GONE
                fragment.retryRequested = true
                val args = fragment.arguments
                val isOtherTestTab = args != null && args.containsKey("otherTest")
                if (isOtherTestTab) {
                    fragment.loadTestData(true, false)
                } else {
                    fragment.loadTestData(false, false)
                }
            }
            2 -> { val fragment = ref as BrineRexFragment
                // The record screen is started before this activity finishes, so back from the new
                // screen does not return here.
                fragment.requireActivity().startActivity(Intent(fragment.requireActivity(), BrineRexRecordActivity::class.java))
                fragment.requireActivity().finish()
            }
            3 -> { val activity = ref as DiscussActivity
                // When another activity sits below this one in the task, finishing is enough. When
                // this activity is the task root, HomeActivity is started first so the task keeps
                // a screen.
                if (!activity.isTaskRoot) { activity.finish() } else {
                    val intent1 = Intent(activity.applicationContext, HomeActivity::class.java)
                    activity.startActivity(intent1)
                    activity.finish()
                }
            }
            4 -> G1.r.a(ref as G1.r)
            5 -> { val controlView = (ref as G1.h_2).g
                val player = controlView.T0
                // The control view's player may be null; the null check and the track-selection command must both pass
                // or the click does nothing.
                if (player != null && player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    val parameters = player.trackSelectionParameters
                    player.setTrackSelectionParameters(parameters.buildUpon().clearOverridesOfType(C.TRACK_TYPE_AUDIO).setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false).build())
                    val string = controlView.resources.getString(2131951901)
                    (controlView.R.f as Array<String>)[1] = string
                    controlView.W.dismiss()
                }
            }
            6 -> { val holder = ref as G1.m_2
                val position = holder.d()
                val controlView = holder.x
                val anchor = controlView.o0
                // Only positions 0 and 1 lead on, each passing a different member to e together
                // with the same anchor. Any other position only calls dismiss.
                when (position) {
                    0 -> controlView.e(controlView.S, anchor)
                    1 -> controlView.e(controlView.U, anchor)
                    else -> controlView.W.dismiss()
                }
            }
            7 -> { val controlView = (ref as G1.h_2).g
                val player = controlView.T0
                if (player != null && player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    val parameters = player.trackSelectionParameters
                    // Clears manual text-track choices and ignores every selection flag except
                    // FORCED. Automatic selection can then pick only forced text tracks, which
                    // leaves ordinary subtitles off.
                    player.setTrackSelectionParameters(parameters.buildUpon().clearOverridesOfType(C.TRACK_TYPE_TEXT).setIgnoredTextSelectionFlags(C.SELECTION_FLAG_FORCED.inv()).build())
                    controlView.W.dismiss()
                }
            }
            8 -> G1.w_2.a(ref as G1.w_2, v)
            9 -> { val delegate = ref as H6.d_2
                val editText = delegate.i
                // Clearing the text and calling q happen only when the field exists, so a null
                // field makes the click do nothing.
                if (editText != null) {
                    editText.text?.clear()
                    delegate.q()
                }
            }
            10 -> (ref as H6.i).u()
            11 -> { val delegate = ref as H6.u_2
                val field = delegate.f
                if (field != null) {
                    // The cursor position is saved before the transformation changes and restored
                    // afterwards. For example, a cursor after 6 characters stays at 6 when the
                    // mask is toggled. A value below 0 is not restored.
                    val i = field.selectionEnd
                    val current = delegate.f
                    // Toggles the mask: an existing password transformation is removed, otherwise
                    // one is applied.
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) { delegate.f.transformationMethod = null
                    } else { delegate.f.transformationMethod = PasswordTransformationMethod.getInstance() }

                    if (i >= 0) delegate.f.setSelection(i)
                    delegate.q()
                }
            }
            12 -> { val fragment = ref as UpgradeFragment
                (fragment.binding as UpgradeBinding).contentLayout.visibility = View.GONE
                // The content layout is hidden in every case, but the wallet plan action runs only
                // when a "plan.type" argument exists. It runs in viewModelScope, so it ends when
                // the view model is cleared.
                val planName = fragment.arguments?.getString("plan.type")
                if (planName != null) {
                    val viewModel = fragment.viewModel as UpgradeViewModel
                    viewModel.viewModelScope.launch { WalletPlanInfoAction(viewModel, planName).run() }
                }
            }
            13 -> { val fragment = ref as AiMentorFragment
                fragment.showError(false)
                // If the "url" argument is missing, loadPage receives null.
                fragment.loadPage(fragment.arguments?.getString("url"))
            }
            14 -> { val fragment = ref as WebViewFragment
                (fragment.binding as WebViewLoaderBinding).progressBar?.visibility = View.VISIBLE
                (fragment.binding as WebViewLoaderBinding).contentLayout?.visibility = View.GONE
                (fragment.binding as WebViewLoaderBinding).webView?.visibility = View.VISIBLE

                // After the views are reset, the page reloads only when the shared summary data
                // and its detail-analysis URL are both non-null. Otherwise the web view is shown
                // with no new page loaded.
                if (LargeDataHandler.getInstance()?.summaryData != null) {
                    val summaryData = LargeDataHandler.getInstance()?.summaryData
                    if (summaryData != null) {
                        val detailAnalysisWebView = summaryData.detailAnalysisWebView
                        if (detailAnalysisWebView != null) (fragment.binding as WebViewLoaderBinding).webView.loadUrl(detailAnalysisWebView)
                    }
                }
            }
            15 -> { val manager = ref as QuaralixUpdateManager
                // Any exception from completing the update is printed and not rethrown, so the
                // click cannot crash the app.
                try { manager.appUpdateManager.completeUpdate()
                } catch (e: Exception) { e.printStackTrace() }
            }
            16 -> (ref as EdgeUniversalNavigationActivity).onBackPressed()
            17 -> (ref as EbooksOfflineDownloadsActivity).onBackPressed()
            18 -> {
                val holder = ref as NewsViewHolder
                // The holder's owner must be an ArticlesFragment. The callback is read from
                // ArticlesFragment's static field, and nothing is sent while it is null.
                val eventHandler = holder.owner as ArticlesFragment
                val callback = ArticlesFragment.callback
                if (callback != null) { callback.onMessage(eventHandler.readInput()) }
            }
            19 -> (ref as EdgeLiveClassSeeAllActivity).onBackPressed()
            20 -> (ref as SpeedImprovementTestActivity).onActionClicked(false)
            21 -> { val articlesFragment = ref as ArticlesFragment
                val testId = articlesFragment.readInput()
                // Only empty input changes the flag here; non-empty input leaves its earlier
                // value. The flag, not the current text, then decides whether onEvent or onResult
                // is called.
                if (testId.length == 0) { articlesFragment.isInputEmpty = true }
                articlesFragment.setLoading(articlesFragment.isLoading)

                if (articlesFragment.isInputEmpty) { ArticlesFragment.callback?.onEvent(articlesFragment) } else {
                    ArticlesFragment.callback?.onResult(testId, articlesFragment) }
            }
            22 -> { val activity = ref as TestLoaderActivity
                // Test mode 1 opens the speed-improvement screen with the exam name and url copied
                // from this intent's extras, and isMock set to true. Every other mode opens
                // TestModuleActivity.
                if (activity.testMode == 1) { val intent = Intent(activity.applicationContext, SpeedImprovementTestActivity::class.java)
                        .putExtra("com.bundle.exam.name", activity.intent!!.extras?.getString("com.bundle.exam.name"))
                    val url = activity.intent!!.extras?.getString("url")
                    activity.startActivity(intent.putExtra("url", url).putExtra("isMock", true))
                    activity.finish()
                } else {
                    val intent = Intent(activity.applicationContext, TestModuleActivity::class.java)
                        .putExtra(Constants.LOADER_FLAG_KEY, true)
                    val key = Constants.FORWARDED_EXTRA_KEY
                    // The non-null assertion throws if this activity was started without extras.
                    val extras = activity.intent.extras!!
                    // The quiz of the day takes its url, date and submit url along.
                    if (extras.containsKey(Constants.PRESENCE_KEY)) intent.putExtras(extras)
                    // A loaded test (not the quiz of the day) opens the module in test mode.
                    intent.putExtra(Constants.KEY_IS_TEST, !extras.containsKey(Constants.PRESENCE_KEY))
                    // Whichever target is chosen, the forwarded key's value is copied across, and
                    // this activity finishes so back skips the loader.
                    activity.startActivity(intent.putExtra(key, extras.getString(key)))
                    activity.finish()
                }
            }
            23 -> { val fragment = ref as LiveClassFetcher
                try { val doubtData = (fragment.binding as DoubtInputBinding).searchInput.text.toString()
                    // Each newline becomes "<br />", so "a\nb" is posted as "a<br />b". The blank
                    // check below still runs on the raw text.
                    val p = Pattern.compile("\\n")
                    val m = p.matcher(doubtData)
                    val description = m.replaceAll("<br />")
                    if (!doubtData.trim().isBlank()) {
                        // The doubt is posted only when the live stream data provides a non-blank
                        // add-doubt URL. Otherwise non-blank input is dropped without a message.
                        // Any exception in this branch is printed and swallowed.
                        val addDoubtUrl = LargeDataHandler.getInstance()?.playerModel?.liveStreamData?.addDoubtUrl
                        if (addDoubtUrl != null && !addDoubtUrl.isBlank() && !description.isBlank()) {
                            val params = mapOf("content" to description)
                            val viewModel = fragment.viewModel as PlayerViewModel
                            viewModel.addDoubt(addDoubtUrl, params)
                        }
                    } else { Toast.makeText(fragment.requireContext(), "No doubt to post!", Toast.LENGTH_SHORT).show() }
                } catch (e: Exception) { e.printStackTrace() }
            }
            24 -> (ref as LiveClassFragment).refreshClassList()
            25 -> { val fragment = ref as LiveClassMockNotesFragment
                (fragment.binding as FiveLayoutSwipeRecyclerBinding).swipeRefresh.visibility = View.VISIBLE
                (fragment.binding as FiveLayoutSwipeRecyclerBinding).secondLayout.visibility = View.GONE
                // The swipe list is shown again and the error layout hidden before the mock data
                // is fetched again.
                fragment.fetchMockData(false)
            }
            26 -> { val fragment = ref as LiveClassScheduleFragment
                val connectivityManager = fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                // Data loads only when there is an active, connected network. Otherwise the
                // fragment gets showContent(false).
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) { fragment.loadData()
                } else { fragment.showContent(false) }
            }
            27 -> { val fragment = ref as EdgeNotesFragment
                (fragment.binding as TabbedPagerBinding2).swipeRefresh.visibility = View.VISIBLE
                (fragment.binding as TabbedPagerBinding2).secondLayout.visibility = View.GONE
                // As in branch 25, the list is made visible again before the notes reload.
                fragment.loadNotes(true)
            }
            28 -> (ref as EdgeUpgradeFragment).loadLiveNotes()
            else -> (ref as TabViewHolder).dialog.dismiss()
        }
    }
}
