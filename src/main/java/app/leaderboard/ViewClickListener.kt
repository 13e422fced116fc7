/*
 * Turns a View click into one of 28 actions, picked by the fixed integer kind and run on target,
 * which is cast to the class that kind expects. Kinds 0 through 26 each have their own branch, and
 * every other value, negative ones included, falls to the else branch. A kind paired with a target
 * of the wrong class throws ClassCastException on the first click, not when the listener is built,
 * so callers must keep the two consistent. The listener keeps no state of its own between clicks
 * and holds target for as long as it lives.
 */
package app.leaderboard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import android.content.Intent
import android.net.Uri
import android.util.Patterns
import android.view.View
import androidx.lifecycle.viewModelScope
import app.mock.ComponentFragmentBaseB as DateFragment
import app.solrilin.ToggleViewHolder
import app.quavenor.EdgeMockNotesFragment
import app.edge.fragment.LessonNotesFragment
import app.edge.fragment.EdgeFragment
import ui.edge2.EdgeFragment as EdgeHeaderFragment
import app.downloads.MixedListAdapter
import dashboard.HomeTabAdapter
import app.dashboard.discussTabSwitchCoroutine
import app.home.tab.HomeTabFragment
import app.zone.ZoneFragment
import app.login.LoginSubmitTask
import app.textselection.TextSelectionMenu
import tortera.TorteRaFragment
import com.google.android.material.datepicker.MaterialDatePicker
import com.nambimobile.widgets.efab.ExpandableFab
import com.nambimobile.widgets.efab.FabOption
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.addphone.AddPhoneActivity
import `in`.quaralix.prep.ui.component.appupdate.UpdateActivity
import `in`.quaralix.prep.ui.component.alvenix.AlveNixDataActivity
import `in`.quaralix.prep.ui.component.alvenix.WordListDetailActivity
import `in`.quaralix.prep.ui.component.discuss.DiscussActivity
import `in`.quaralix.prep.ui.component.feed.FeedDetailViewActivity
import `in`.quaralix.prep.ui.component.feed.FeedWebView
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.lesson.NotesDownloadListActivity
import `in`.quaralix.prep.ui.component.lesson.OfflineWebViewLoaderActivity
import `in`.quaralix.prep.ui.component.login.LoginViewModel
import `in`.quaralix.prep.ui.component.search.SearchActivity
import `in`.quaralix.prep.ui.component.tortera.TorteRaActivity
import `in`.quaralix.prep.ui.component.brinerex.record.BrineRexRecordActivity
import `in`.quaralix.prep.ui.component.viewall.ListGridExpandActivity
import `in`.quaralix.prep.ui.component.viewall.YoutubeStripSeeAllActivity
import `in`.quaralix.prep.ui.component.wordcloud.WordCloudDetailsActivity
import `in`.quaralix.prep.ui.component.zone.ZoneActivity

// Shared click listener for several screens; kind selects which action runs on target.
class ViewClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * Only kind 23 uses the clicked view, by reading its tag; every other branch ignores it.
     */
    override fun onClick(view: View?) {
        // Each branch runs synchronously on the click thread, except where it launches a coroutine
        // (kinds 14 and 18).
        when (kind) {
            // The dialog field is lateinit but is assigned in the dialog class's constructor, so
            // it is set by the time a click can arrive.
            0 -> (target as PlaybackSpeedDialog).dialog.dismiss()
            1 -> with(target as EdgeMockNotesFragment) {
                requireBinding().toolbarLayout.visibility = View.VISIBLE
                requireBinding().panelLayout.visibility = View.GONE
                loadMockData(true)
            }
            2 -> (target as LessonNotesFragment).loadLiveNotes()
            // Passes 100 straight to the downloader callback; what the number means is decided by
            // the callback, not here.
            // A news list made without a callback (the date screen passes none) does nothing here.
            3 -> ((target as MixedListAdapter).downloader as ((Int) -> Any?)?)?.invoke(100)
            4 -> (target as DateFragment<*, *>).ensureComponentManager()
            5 -> with(target as ToggleViewHolder) {
                // Only GONE counts as collapsed. A details layout that is VISIBLE or INVISIBLE
                // takes the else branch and is hidden, so each click flips between the two states
                // and keeps the expand and collapse icons opposite.
                if (item.detailsLayout.visibility == View.GONE) {
                    item.detailsLayout.visibility = View.VISIBLE
                    item.expandIcon.visibility = View.GONE
                    item.collapseIcon.visibility = View.VISIBLE
                } else {
                    item.detailsLayout.visibility = View.GONE
                    item.expandIcon.visibility = View.VISIBLE
                    item.collapseIcon.visibility = View.GONE
                }
            }
            6 -> with(target as EdgeFragment) {
                requireBinding().sectionD.visibility = View.VISIBLE
                requireBinding().sectionB.visibility = View.GONE
                loadVideoLesson(false)
            }
            // The date picker's header toggle (calendar or text input): the picker's own toggle
            // button does the switch.
            7 -> (target as MaterialDatePicker<*>).view?.findViewById<View>(com.google.android.material.R.id.mtrl_picker_header_toggle)?.performClick()
            // Kinds 8, 9, 10 and 12 all hand off to the activity's own back handling rather than
            // finishing it here.
            8 -> (target as FeedDetailViewActivity).onBackPressed()
            9 -> with(target as FeedWebView){
                onBackPressed()
            }
            10 -> with(target as ListGridExpandActivity){
                onBackPressed()
            }
            11 -> with(target as YoutubeStripSeeAllActivity){
                // When this activity is not the task root, another activity sits below it in the
                // task, so finishing returns there. As task root, an intent that carries the
                // com.from extra key opens HomeActivity before finishing, and the key's value is
                // never read. Any exception on this path still ends in finish().
                try {
                    if (!isTaskRoot) {
                        finish()
                    } else if (intent != null && intent.extras != null && intent.extras!!.containsKey("com.from")) {
                        startActivity(Intent(this, HomeActivity::class.java))
                        finish()
                    } else {
                        finish()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    finish()
                }
            }
            12 -> with(target as WordCloudDetailsActivity){
                onBackPressed()
            }
            13 -> with(target as ZoneActivity){
                exitZone()
            }

            14 -> with(target as AddPhoneActivity){
                val input_text = requireViewBinding().inputText.text.toString()
                // The input passes only when it is exactly 10 characters long and also matches
                // Patterns.PHONE. For example, 12345 fails the length check and shows the label
                // instead.
                if (input_text.length == 10 && Patterns.PHONE.matcher(input_text).matches()) {
                    requireViewBinding().labelText.visibility = View.GONE
                    val map: HashMap<String, String> = HashMap()
                    // The text is read from the field a second time and has the same value that
                    // passed the check.
                    map["m"] = requireViewBinding().inputText.text.toString()
                    val model: LoginViewModel = requireViewModel()
                    // viewModelScope ties the submit to the view model, so it is cancelled when
                    // the view model is cleared, not when this click returns.
                    model.viewModelScope.launch { LoginSubmitTask(model, map).submit() }
                } else {
                    requireViewBinding().labelText.visibility = View.VISIBLE
                }
            }

            15 -> with(target as ExpandableFab){
                // callOnClick runs the click listener attached to the target directly, without the
                // sound and accessibility event that performClick adds.
                callOnClick()
            }

            16 -> with(target as FabOption){
                // Same as kind 15, for a single FAB option.
                callOnClick()
            }


            17 -> with(target as EdgeHeaderFragment){
                // The retry layout is hidden before the fetch starts again.
                binding.retryLayout.visibility = View.GONE
                fetchLiveClasses()
            }

            18 -> with(target as HomeTabAdapter){
                val context = this.context
                val discussIntent = Intent(context, DiscussActivity::class.java)
                val f = fragment
                val activity = this.activity

                try {
                    // A fragment tag takes precedence: when a fragment is set, the search tag is
                    // never added, and a fragment of any other class leaves _CALL_FROM unset.
                    if (f != null) {
                        if (f is HomeTabFragment) {
                            discussIntent.putExtra("_CALL_FROM", "homeTabFragment")
                        } else if (f is ZoneFragment) {
                            discussIntent.putExtra("_CALL_FROM", "zoneFragment")
                        }
                    }

                    if (f == null && activity is SearchActivity) {
                        discussIntent.putExtra("_CALL_FROM", "searchActivity")
                    }

                    // In Home with loaded discuss data, the tab is switched in place and the
                    // method returns, so the discuss activity is never started; an empty list
                    // falls through to starting the discuss activity.
                    if (activity is HomeActivity) {
                        if (LargeDataHandler.instance?.homeModel?.discussModels != null) {
                            val obj = LargeDataHandler.instance?.homeModel?.discussModels?.firstOrNull()
                            if (obj != null) {
                                // The coroutine runs in a new main-thread scope that is not tied
                                // to any lifecycle, and the return skips the startActivity call
                                // below.
                                CoroutineScope(Dispatchers.Main).launch { discussTabSwitchCoroutine() }
                                return
                            }
                        }
                    }
                    context.startActivity(discussIntent)
                } catch (e: Exception) {
                    // Any failure is printed and swallowed, so the click then has no visible
                    // effect.
                    e.printStackTrace()
                }
            }
            19 -> with(target as UpdateActivity){
                try {
                    // An installed store app answers the market: URI. Without one, startActivity
                    // throws ActivityNotFoundException, which is caught here, and the https page
                    // is opened instead. A failure of that second call is not caught.
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$packageName")
                        )
                    )
                } catch (anfe: Exception) {
                    anfe.printStackTrace()
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                        )
                    )
                }
            }
            // Kinds 20 to 22, 24 and 26 each hand off to a single method of target, with no logic
            // of their own here.
            20 -> with(target as TorteRaActivity){
                closeActivity()
            }
            21 -> with(target as AlveNixDataActivity){
                returnToHome()
            }
            22 -> with(target as WordListDetailActivity){
                returnToHome()
            }
            23 -> with(target as TextSelectionMenu){
                // The clicked view's tag names either the close action or the highlight color that
                // is passed on to addHighlight.
                val colorTag = view?.tag as String
                if (colorTag == "CLOSE_ICON_STRING") {
                    expandedMenu?.visibility = View.GONE
                    collapsedMenu?.visibility = View.VISIBLE
                } else {
                    // With no selection data or an empty selected text, no highlight is added, but
                    // the selection is still dismissed below.
                    selectionData?.let {
                        val selectedText = it.selectedText
                        if (!selectedText.isNullOrEmpty()) {
                            pdfSelectionListener!!.addHighlight(selectedText, colorTag, it.pdfPageNumber, it.startEndCoordinates)
                        }
                    }
                    dismissSelection(true);
                }
            }
            24 -> with(target as TorteRaFragment){
                loadData()
            }
            25 -> with(target as NotesDownloadListActivity){
                // Same exit rule as kind 11, except that HomeActivity is started from the
                // application context.
                try {
                    if (!isTaskRoot) {
                        finish()
                    } else if (intent != null && intent.extras != null && intent.extras!!.containsKey("com.from")) {
                        startActivity(Intent(applicationContext, HomeActivity::class.java))
                        finish()
                    } else {
                        finish()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    finish()
                }
            } 
            26 -> with(target as OfflineWebViewLoaderActivity){
                finish()
            }
            else -> with(target as BrineRexRecordActivity){
                // Every kind above 26 or below 0 lands here, so a new kind needs its own branch
                // above this else.
                handleExit()
            }

        }
    }
}
