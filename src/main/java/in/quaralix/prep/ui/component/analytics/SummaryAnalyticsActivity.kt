/*
 * Shows the analysis summary of a test. It hand-builds its view binding, then setupObservers picks
 * a source from the intent extras: a cached summary in the LargeDataHandler singleton, or a fetch
 * through the view model using the "summerUrl" extra. handleResponse receives results from the
 * view model's liveData and sends usable ones into populateSummary. That method either forwards to
 * SummaryActivity or PreRollActivity and closes, or fills the attempts list, reattempt label and
 * tab pager. The fields preRollData, solutionUrl, canShowSolution and isPreRollPending carry state
 * from loading to onResume and to the back-press path in navigateToSolutionScreen.
 */
package `in`.quaralix.prep.ui.component.analytics

import androidx.viewbinding.ViewBindings

import com.google.android.material.tabs.TabLayoutMediator
import app.tasks2.DelayedRunnable
import duration.DurationUtil
import app.adapter.AnalyticsAdapter
import app.chat2.ActivityResultHandler
import app.config.Constants
import app.currentaffairs.DialogButtonListener
import app.binding.SummaryBinding3
import app.datepicker.RecyclerItemTouchListener
import app.dispatch.ClickListener
import app.ui2.BaseHiltActivity
import app.ui2.ZonePagerAdapter
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.core2.ActionHolder
import observers.LiveDataObserver
import ui.edge2.EdgeDispatcher
import analytics.AnalysisDataLoader
import analytics.EdgeRefreshCoroutine
import analytics.SummaryAnalyticsLoader
import analytics.SummaryClickListener
import analytics.SummaryLoadCoroutine
import analytics.SummarySyncCoroutine

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

import androidx.appcompat.app.AlertDialog

import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.analytics.AnalysisBaseModel
import `in`.quaralix.prep.data.dto.analytics.AnalysisBaseModelResponse
import `in`.quaralix.prep.data.dto.mock.PreRollDataModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.discuss.CreatePostBase
import `in`.quaralix.prep.ui.component.preroll.PreRollActivity
import `in`.quaralix.prep.ui.component.summary.SummaryActivity
import `in`.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity

/**
 * Overrides the base class hooks createBinding, getViewModelClass, setupObservers and
 * setupListeners, but never calls them itself, so the order they run in is set by
 * BaseHiltActivity.
 */
class SummaryAnalyticsActivity : BaseHiltActivity(3) {
    /**
     * Casts the base class binding again on every access, and expects it to be the SummaryBinding3
     * that createBinding returns.
     */
    private val vb: SummaryBinding3
        get() = binding as SummaryBinding3
    /**
     * Uses the same cast pattern for the base viewModel, whose class is supplied by
     * getViewModelClass.
     */
    private val vm: AnalyticsViewModel
        get() = viewModel as AnalyticsViewModel

    /**
     * Set from response.preroll in populateSummary. A show value of "before" opens the pre-roll
     * while the summary loads, and "after" opens it on leaving through navigateToSolutionScreen.
     * Both comparisons are case-sensitive, because equals is called with ignoreCase false.
     */
    var preRollData: PreRollDataModel? = null
    /**
     * Starts as null and is filled from the response in populateSummary. navigateToSolutionScreen
     * sends it on as Constants.SOLUTION_URL, and the redirects send it as "backup_solution_url".
     */
    var solutionUrl: String? = null
    /**
     * Only showSolutionLayout changes this, with the inverse of its argument. For a response with
     * showOldResponse 0, handleResponse passes false, so this becomes true.
     */
    var canShowSolution: Boolean = false
    /**
     * Copied from the response in populateSummary.
     */
    var useNewTestApp = 0
    /**
     * Set to true when populateSummary opens a "before" pre-roll on top of this screen. onResume
     * clears it once it has restored the hidden toolbar.
     */
    var isPreRollPending = false
    /**
     * Kept from response.attempts, the same list that is handed to the horizontal
     * AnalyticsAdapter.
     */
    var attempts: List<List<String>>? = null
    /**
     * Kept from response.reattempt. This class reads it by position: element 0 is the label text,
     * and showSummaryDialog uses elements 2, 3 and an optional 4.
     */
    var reattempts: List<Any>? = null
    /**
     * Stays null until populateSummary reaches the pager step. The ?. in onDestroy covers screens
     * that closed before that step.
     */
    var tabMediator: TabLayoutMediator? = null
    /**
     * Registered as a property initializer, which runs during construction. AndroidX requires
     * result launchers to be registered before the activity reaches STARTED. openCreatePost
     * launches through it.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult(), ActivityResultHandler(this, 2))

    /**
     * Inflates the layout and looks up each required child in a fixed order. Views in the toolbar
     * group are searched inside the app bar, and all others inside the root. The first lookup that
     * returns null leaves the nested chain, and the throw it reaches names that view.
     */
    override fun createBinding(): SummaryBinding3 {
        val view = layoutInflater.inflate(2131558510, null, false)
        // Updated just before each root-level lookup, so the throw at the end of the chain names
        // the view that was missing.
        var missingId = 2131361938
        // If the app bar is missing, control goes straight to the outermost throw, and missingId
        // still holds its first value.
        val toolbarView = ViewBindings.findChildViewById<View>(view, 2131361938)
        if (toolbarView != null) {
            val appBarLayout = toolbarView as AppBarLayout
            var toolbarMissingId = 2131362889
            // The toolbar group is tracked separately in toolbarMissingId, because these views are
            // searched inside toolbarView rather than inside the root.
            val backImage = ViewBindings.findChildViewById<View>(toolbarView, 2131362889) as ImageView?
            if (backImage != null) {
                toolbarMissingId = 2131364143
                if ((ViewBindings.findChildViewById<View>(toolbarView, 2131364143) as Toolbar?) != null) {
                    toolbarMissingId = 2131364436
                    val titleText = ViewBindings.findChildViewById<View>(toolbarView, 2131364436) as AppCompatTextView?
                    if (titleText != null) {
                        // Bundles the app bar with the back image and title found inside it, so
                        // the binding gets them as one argument.
                        val toolbar = ActionHolder(appBarLayout, backImage, titleText, 28)
                        missingId = 2131362239
                        val shareRow = ViewBindings.findChildViewById<View>(view, 2131362239) as TableRow?
                        if (shareRow != null) {
                            missingId = 2131362244
                            val solutionButton = ViewBindings.findChildViewById<View>(view, 2131362244) as Button?
                            if (solutionButton != null) {
                                missingId = 2131362258
                                // This view and the image and text views checked below are only
                                // verified to exist; they are not passed into the vb.
                                if ((ViewBindings.findChildViewById<View>(view, 2131362258) as TableRow?) != null) {
                                    missingId = 2131362761
                                    val overlayLayout =
                                        ViewBindings.findChildViewById<View>(view, 2131362761) as RelativeLayout?
                                    if (overlayLayout != null) {
                                        missingId = 2131362805
                                        if ((ViewBindings.findChildViewById<View>(view, 2131362805) as ImageView?) != null) {
                                            missingId = 2131362806
                                            if ((ViewBindings.findChildViewById<View>(view, 2131362806) as TextView?) != null) {
                                                missingId = 2131362807
                                                if ((ViewBindings.findChildViewById<View>(view, 2131362807) as ImageView?) != null) {
                                                    missingId = 2131363658
                                                    val attemptsLayout =
                                                        ViewBindings.findChildViewById<View>(view, 2131363658) as RelativeLayout?
                                                    if (attemptsLayout != null) {
                                                        missingId = 2131363736
                                                        val attemptsList =
                                                            ViewBindings.findChildViewById<View>(view, 2131363736) as RecyclerView?
                                                        if (attemptsList != null) {
                                                            missingId = 2131364028
                                                            val divider = ViewBindings.findChildViewById<View>(view, 2131364028)
                                                            if (divider != null) {
                                                                missingId = 2131364031
                                                                val tabLayout =
                                                                    ViewBindings.findChildViewById<View>(view, 2131364031) as TabLayout?
                                                                if (tabLayout != null) {
                                                                    missingId = 2131364378
                                                                    val reattemptText =
                                                                        ViewBindings.findChildViewById<View>(view, 2131364378) as TextView?
                                                                    if (reattemptText != null) {
                                                                        missingId = 2131364591
                                                                        val viewPager =
                                                                            ViewBindings.findChildViewById<View>(view, 2131364591) as ViewPager2?
                                                                        if (viewPager != null) {
                                                                            // Passes the root, which is cast to RelativeLayout,
                                                                            // followed by ten children in the constructor's
                                                                            // order. The checked-only views are not among them.
                                                                            return SummaryBinding3(
                                                                                view as RelativeLayout, toolbar, shareRow,
                                                                                solutionButton, overlayLayout, attemptsLayout,
                                                                                attemptsList, divider, tabLayout, reattemptText,
                                                                                viewPager
                                                                            )
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached when any root-level view after the toolbar group is missing, and
                        // names it from missingId. For example, a missing share row leaves
                        // missingId at the id set just before that lookup.
                        throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(missingId)
                        )
                    }
                }
            }
            // Reached when the back image, the Toolbar or the title text is missing inside the app
            // bar, and named from toolbarMissingId.
            throw NullPointerException(
                "Missing required view with ID: " + toolbarView.resources.getResourceName(toolbarMissingId)
            )
        }
        // Reached only when the app bar lookup itself returned null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Supplies the view model type that setupObservers, setupListeners and the vm getter cast back
     * to.
     */
    override fun getViewModelClass(): Class<AnalyticsViewModel> = AnalyticsViewModel::class.java


    /**
     * Decides where back navigation goes. A cached-summary screen just closes, and so does one
     * where the solution is not allowed. Otherwise, with a solution URL, it opens PreRollActivity
     * for an "after" pre-roll, or SolutionModuleActivity if there is none, and then closes. The
     * "from_test" branch adds a matching extra to either intent. Exceptions are caught and
     * ignored.
     */
    fun navigateToSolutionScreen(){
        try {
            // Screens opened with "show_cache_summary" only replay a stored summary, so back press
            // closes them without any solution navigation.
            if(intent!=null && intent.getExtras()!!.containsKey("show_cache_summary") ){
                finish()
            }else{
                if (canShowSolution) {
                    if (solutionUrl != null) {
                        if (intent != null && intent.getExtras() != null && intent.getExtras()!!
                                .containsKey("from_test")
                        ) {
                            // The pre-roll model is handed over through the LargeDataHandler
                            // singleton. The intent carries only the names, URL and flags.
                            if (preRollData != null && preRollData!!.show.equals("after", false)
                            ) {
                                if (LargeDataHandler.getInstance() != null) {
                                    LargeDataHandler.getInstance()!!.preRollDataModel1 =
                                        preRollData!!
                                }
                                var intentPreroll: Intent = Intent(
                                    this@SummaryAnalyticsActivity,
                                    PreRollActivity::class.java
                                )
                                    .putExtra("from_screen", "SummaryAnalyticsActivity")
                                    .putExtra("navigation_type", "solution")
                                    .putExtra(
                                        Constants.TEST_NAME,
                                        (vb.loaderView.titleText as AppCompatTextView).text.toString()
                                    )
                                    .putExtra(Constants.SOLUTION_URL, solutionUrl)
                                    .putExtra(
                                        Constants.CAN_SEE_SOLUTION,
                                        true
                                    )
                                    .putExtra("from_test", "from_test")
                                // The pre-roll is told, through "navigation_type" "solution" and
                                // the solution extras, to continue on to the solution afterwards.
                                startActivity(intentPreroll)
                            } else {
                                var intent: Intent = Intent(
                                    this@SummaryAnalyticsActivity,
                                    SolutionModuleActivity::class.java
                                )
                                    .putExtra(
                                        Constants.TEST_NAME,
                                        (vb.loaderView.titleText as AppCompatTextView).text.toString()
                                    )
                                    .putExtra(Constants.SOLUTION_URL, solutionUrl)
                                    .putExtra(
                                        Constants.CAN_SEE_SOLUTION,
                                        true
                                    )
                                    .putExtra("from_test", "from_test")
                                startActivity(intent)
                            }
                            // Finishing after either start keeps this summary out of the back
                            // stack beneath the next screen.
                            finish()
                        } else {
                            // Same two targets as the "from_test" branch, but without the
                            // "from_test" extra.
                            if (preRollData != null && preRollData!!.show.equals("after", false)
                            ) {
                                if (LargeDataHandler.getInstance() != null) {
                                    LargeDataHandler.getInstance()!!.preRollDataModel1 =
                                        preRollData!!
                                }
                                var intentPreroll: Intent = Intent(
                                    this@SummaryAnalyticsActivity,
                                    PreRollActivity::class.java
                                )
                                    .putExtra("from_screen", "SummaryAnalyticsActivity")
                                    .putExtra("navigation_type", "solution")
                                    .putExtra(
                                        Constants.TEST_NAME,
                                        (vb.loaderView.titleText as AppCompatTextView).text.toString()
                                    )
                                    .putExtra(Constants.SOLUTION_URL, solutionUrl)
                                    .putExtra(
                                        Constants.CAN_SEE_SOLUTION,
                                        true
                                    )
                                startActivity(intentPreroll)
                            } else {
                                var intent: Intent = Intent(
                                    this@SummaryAnalyticsActivity,
                                    SolutionModuleActivity::class.java
                                )
                                    .putExtra(
                                        Constants.TEST_NAME,
                                        (vb.loaderView.titleText as AppCompatTextView).text.toString()
                                    )
                                    .putExtra(Constants.SOLUTION_URL, solutionUrl)
                                    .putExtra(
                                        Constants.CAN_SEE_SOLUTION,
                                        true
                                    )
                                startActivity(intent)
                            }
                            finish()
                        }
                    }
                } else {
                    finish()
                }
            }

        } catch (ex: Exception) {
        }
    }

    /**
     * Does not call the default back handling, so the activity closes on back only through the
     * finish() calls in navigateToSolutionScreen.
     */
    override fun onBackPressed() {
        navigateToSolutionScreen()
    }


    /**
     * Acts only while filterRow is visible. populateSummary makes it INVISIBLE when showShare is
     * 0, so sharing is turned off for those results.
     */
    fun openCreatePost() {
        if (vb.filterRow.visibility == View.VISIBLE) {
            // Falls back to an empty title when the intent has no "exam_name" extra.
            var examName: String?
            if (intent != null && intent.getExtras() != null && intent.hasExtra("exam_name")) {
                examName = intent.getExtras()!!.getString("exam_name")
            } else {
                examName = ""
            }
            var intent: Intent = Intent(this, CreatePostBase::class.java)
            intent.putExtra("_EXTRA_IS_RESULT_DATA", true)
            intent.putExtra("IS_NEW_ANALYSIS", true)
            intent.putExtra("_EXTRA_RESULT_TITLE", examName)
            intent.putExtra("ANIMATE", true)
            // Launched through the pre-registered launcher so the create-post screen can return a
            // result to ActivityResultHandler.
            resultLauncher.launch(intent)
            // Called right after the launch, so the slide animation replaces the default
            // transition for this start.
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    /**
     * Builds a dialog from a positional reattempt list. Elements 2 and 3 are read without bounds
     * checks, so the list needs at least four entries. Example: with four entries, getOrNull(4) is
     * null, so only OK is shown, labelled with element 3. With a non-empty map as a fifth entry,
     * Get Access and Cancel are shown instead.
     */
    fun showSummaryDialog(
        activity: SummaryAnalyticsActivity,
        reattempt: List<Any>
    ) {
        var alertDialog: AlertDialog
        var view: View = LayoutInflater.from(activity).inflate(R.layout.item_summary_ad_dialog, null)
        val names = Constants.NAMES
        // The "nightmode" flag in "LoginPref" chooses between the day and night dialog styles. It
        // defaults to false, which gives the day style.
        val sharedPreferences: SharedPreferences =
            activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        sharedPreferences.edit()
        if (!sharedPreferences.getBoolean("nightmode", false)) {
            alertDialog = AlertDialog.Builder(activity, R.style.wordDialog).create()
        } else {
            alertDialog = AlertDialog.Builder(activity, R.style.labelDialogNightMode).create()
        }
        alertDialog.setCancelable(true)


        val btGetAccess: Button = view.findViewById<Button>(R.id.btGetAccess)
        val btCancel: Button = view.findViewById<Button>(R.id.btCancel)
        val btOk: Button = view.findViewById(R.id.btOk)
        val tvSummaryDes: TextView = view.findViewById(R.id.tvSummaryDes)

        // Both action buttons get the same label because only one of them is ever visible.
        btGetAccess.text = reattempt[3].toString()
        btOk.text = reattempt[3].toString()
        btCancel.text = "Cancel"
        tvSummaryDes.text = reattempt[2].toString()
        try {
            var objPackage = reattempt.getOrNull(4)
            if (objPackage == null) {
                btGetAccess!!.visibility = View.GONE
                btOk!!.visibility = View.VISIBLE
                btCancel.visibility = View.GONE
            } else if (objPackage is Map<*, *>) {
                // Only isEmpty is called on the map, so the key and value types of the cast are
                // never checked.
                var packageMap = objPackage as MutableMap<String, String?>
                if (packageMap.isEmpty()) {
                    btGetAccess!!.visibility = View.GONE
                    btOk!!.visibility = View.VISIBLE
                    btCancel.visibility = View.GONE
                } else {
                    btGetAccess!!.visibility = View.VISIBLE
                    btOk!!.visibility = View.GONE
                    btCancel.visibility = View.VISIBLE
                }
            } else {
                btGetAccess!!.visibility = View.GONE
                btOk!!.visibility = View.VISIBLE
                btCancel.visibility = View.GONE
            }
        } catch (e: java.lang.Exception) {
        }
        // Get Access receives the dialog, the whole reattempt list and this activity. Cancel and
        // OK receive only the dialog.
        btGetAccess.setOnClickListener(
            ClickListener(
                alertDialog,
                reattempt,
                this,
                6
            )
        )
        btCancel.setOnClickListener(DialogButtonListener(alertDialog, 5))
        btOk.setOnClickListener(DialogButtonListener(alertDialog, 6))
        // The view is attached before show, which uses the layout inflated above.
        alertDialog.setView(view)
        alertDialog.show()
    }

    /**
     * Stores the model in the singleton and then branches. A showOldResponse of 0 redirects to
     * SummaryActivity, or to PreRollActivity for a "before" pre-roll, and returns. Otherwise it
     * fills the reattempt label and attempts list, may open a "before" pre-roll over this screen,
     * applies the share flag, builds the tab pager and schedules DelayedRunnable. An exception in
     * the outer try is printed and leaves the screen partly filled.
     */
    fun populateSummary(response: AnalysisBaseModel) {
        try {
            if (LargeDataHandler.getInstance() != null) {
                LargeDataHandler.getInstance()!!.showSwipeInfo = true
            }
            if (LargeDataHandler.getInstance() != null) {
                LargeDataHandler.getInstance()!!.summaryData = response
            }
            useNewTestApp = response.useNewTestApp
            // For old-style responses, this screen only forwards. The "from_test" branch adds that
            // extra, and every path finishes and returns before any view below is touched.
            if (response.showOldResponse == 0) {
                dismissDialog()
                solutionUrl = response.solutionUrl
                preRollData = response.preroll
                if (intent != null && intent.extras != null && intent.extras!!
                        .containsKey("from_test")
                ) {
                    if (preRollData != null && preRollData!!.show.equals("before", false)
                    ) {
                        if (LargeDataHandler.getInstance() != null) {
                            LargeDataHandler.getInstance()!!.preRollDataModel1 = preRollData!!
                        }
                        // The redirect passes the URL as "backup_solution_url" with "is_backup"
                        // true, rather than the Constants keys used in navigateToSolutionScreen.
                        startActivity(
                            Intent(
                                this@SummaryAnalyticsActivity,
                                PreRollActivity::class.java
                            ).putExtra("from_screen", "SummaryAnalyticsActivity")
                                .putExtra("navigation_type", "solution")
                                .putExtra(
                                    "exam_name",
                                    (vb.loaderView.titleText as AppCompatTextView).text.toString()
                                )
                                .putExtra("is_backup", true)
                                .putExtra("backup_solution_url", solutionUrl)
                                .putExtra("from_test", "from_test")
                        )
                        finish()
                        return
                    } else {
                        startActivity(
                            Intent(
                                this@SummaryAnalyticsActivity,
                                SummaryActivity::class.java
                            ).putExtra("exam_name", (vb.loaderView.titleText as AppCompatTextView).text.toString())
                                .putExtra("is_backup", true)
                                .putExtra("backup_solution_url", solutionUrl)
                                .putExtra("from_test", "from_test")
                        )
                        finish()
                        return
                    }
                } else {
                    if (preRollData != null && preRollData!!.show.equals("before", false)
                    ) {
                        if (LargeDataHandler.getInstance() != null) {
                            LargeDataHandler.getInstance()!!.preRollDataModel1 = preRollData!!
                        }
                        startActivity(
                            Intent(
                                this@SummaryAnalyticsActivity,
                                PreRollActivity::class.java
                            ).putExtra("from_screen", "SummaryAnalyticsActivity")
                                .putExtra("navigation_type", "solution")
                                .putExtra(
                                    "exam_name",
                                    (vb.loaderView.titleText as AppCompatTextView).text.toString()
                                )
                                .putExtra("is_backup", true)
                                .putExtra("backup_solution_url", solutionUrl)
                        )
                    } else {
                        startActivity(
                            Intent(
                                this@SummaryAnalyticsActivity,
                                SummaryActivity::class.java
                            ).putExtra("exam_name", (vb.loaderView.titleText as AppCompatTextView).text.toString())
                                .putExtra("is_backup", true)
                                .putExtra("backup_solution_url", solutionUrl)
                        )
                    }
                    finish()
                    return
                }
            }

            // rightLayout is controlled by both lists. Example: an empty reattempt list hides it,
            // then three attempts make it visible again. It stays hidden only when both lists are
            // empty or null.
            try {
                if (response.reattempt != null && response.reattempt.size > 0) {
                    reattempts = response.reattempt
                    vb.rightLayout.visibility = View.VISIBLE
                    vb.titleText.visibility = View.VISIBLE
                    vb.titleText.text = response.reattempt.get(0).toString()
                } else {
                    vb.titleText.visibility = View.GONE
                    vb.rightLayout.visibility = View.GONE
                }
                if (response.attempts != null && response.attempts.size > 0) {
                    attempts = response.attempts
                    vb.rightLayout.visibility = View.VISIBLE
                    vb.recyclerView.visibility = View.VISIBLE
                    // Attempts scroll horizontally in a single row.
                    vb.recyclerView.layoutManager = LinearLayoutManager(
                        this@SummaryAnalyticsActivity,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                    vb.recyclerView.setAdapter(
                        AnalyticsAdapter(
                            this@SummaryAnalyticsActivity,
                            response.attempts,
                            18
                        )
                    )
                } else {
                    vb.recyclerView.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // On the showOldResponse 0 path these were already set before the redirect. On this
            // path, these lines set them for the first time.
            solutionUrl = response.solutionUrl
            preRollData = response.preroll

            // Unlike the redirect, this opens the pre-roll on top with "close_activity" and keeps
            // the summary alive. isPreRollPending lets onResume reveal the toolbar once the user
            // comes back.
            if (preRollData != null && preRollData!!.show.equals("before", false)
            ) {
                isPreRollPending = true
                if (LargeDataHandler.getInstance() != null) {
                    LargeDataHandler.getInstance()!!.preRollDataModel1 = preRollData!!
                }
                startActivity(
                    Intent(
                        this@SummaryAnalyticsActivity,
                        PreRollActivity::class.java
                    )
                        .putExtra("from_screen", "SummaryAnalyticsActivity")
                        .putExtra("navigation_type", "solution")
                        .putExtra("close_activity", true)
                )
            }
            // Only hides the row. Since openCreatePost checks for VISIBLE, hiding it here also
            // turns that action off.
            if (response.showShare == 0) {
                vb.filterRow.visibility =
                    View.INVISIBLE
            }
            // The analytics model is placed in the singleton before the pager adapter is created
            // from its tabs.
            if (LargeDataHandler.getInstance() != null) {
                LargeDataHandler.getInstance()!!.analyticsModel =
                    response.analyticsModel
            }
            // ZonePagerAdapter is built from response.analyticsModel.tabs.
            vb.viewPager.setAdapter(
                ZonePagerAdapter(
                    this@SummaryAnalyticsActivity,
                    response.analyticsModel.tabs
                )
            )
            // Keeps one page on each side of the current page attached.
            vb.viewPager.offscreenPageLimit = 1
            // autoRefresh true makes the mediator rebuild the tabs when the adapter's data
            // changes. attach must run before the tabs appear, and onDestroy undoes it.
            tabMediator = TabLayoutMediator(
                vb.tabLayout, vb.viewPager, true,
                EdgeDispatcher(
                    response,
                    3
                )
            )
            tabMediator?.attach()
            try {
                // The refresh is skipped when the intent carries "event_name". It runs on a new
                // main-thread CoroutineScope, not the lifecycleScope used in setupObservers.
                if (intent != null && intent.extras != null && intent.extras != null && !intent.extras!!
                        .containsKey("event_name")
                ) {
                    CoroutineScope(Dispatchers.Main).launch { EdgeRefreshCoroutine().run() }
                }
            } catch (ex: Exception) {
            }
            val mainLooper = Looper.getMainLooper()
            // Posts DelayedRunnable on the main looper with a one-second delay after the page is
            // built.
            Handler(mainLooper).postDelayed(DelayedRunnable(this, 25), 1000.toLong())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the navigation bar colour before super.onCreate runs the base class setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.navigationBarColor = ContextCompat.getColor(
            this,
            R.color.top_popular_course
        )
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Detaches the mediator before the base teardown, so the TabLayout stops following the
        // ViewPager2.
        tabMediator?.detach()
        super.onDestroy()
    }

    /**
     * Checking the app bar's visibility together with the flag means the restore runs once after
     * returning from a "before" pre-roll. It then dismisses the loading dialog, shows the toolbar
     * and hides leftLayout.
     */
    override fun onResume() {
        super.onResume()
        if (isPreRollPending && (vb.loaderView.appBar as AppBarLayout).visibility != View.VISIBLE) {
            dismissDialog()
            (vb.loaderView.titleText as AppCompatTextView).visibility = View.VISIBLE
            (vb.loaderView.appBar as AppBarLayout).visibility = View.VISIBLE
            (vb.loaderView.backIcon as ImageView).visibility = View.VISIBLE
            vb.leftLayout.visibility = View.GONE
            isPreRollPending = false
        }
    }

    /**
     * Hides the toolbar, wires listeners and starts three lifecycleScope coroutines. It then
     * requires "summerUrl" or "show_cache_summary", and closes the screen if neither is present. A
     * cached summary in summaryData1 is replayed straight into populateSummary, which skips
     * handleResponse and showSolutionLayout. Otherwise the cache is cleared and a load starts. The
     * title comes from "exam_name", which needs non-null extras at that point.
     */
    override fun setupObservers() {
        (vb.loaderView.titleText as AppCompatTextView).visibility = View.GONE
        (vb.loaderView.backIcon as ImageView).visibility = View.GONE
        (vb.loaderView.appBar as AppBarLayout).visibility = View.GONE
        // SummaryClickListener is set up here with index 0, and with 1, 2 and 3 further down.
        vb.titleText.setOnClickListener(
            SummaryClickListener(
                this,
                0
            )
        )

        vb.recyclerView.addOnItemTouchListener(
            RecyclerItemTouchListener(
                this@SummaryAnalyticsActivity,
                vb.recyclerView,
                DurationUtil(
                    this@SummaryAnalyticsActivity,
                    21
                )
            )
        )
        // These three start before the extras check below, so they are launched even on a screen
        // that then finishes.
        lifecycleScope.launch { SummaryAnalyticsLoader(this@SummaryAnalyticsActivity).load() }
        lifecycleScope.launch { SummaryLoadCoroutine(this@SummaryAnalyticsActivity).run() }
        try {
            lifecycleScope.launch { SummarySyncCoroutine(this@SummaryAnalyticsActivity).run() }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The screen closes unless at least one of "summerUrl" or "show_cache_summary" is present.
        // Example: an intent carrying only "exam_name" finishes here.
        if (!(intent != null && intent.extras != null && intent.extras != null && intent.extras!!
                .containsKey("summerUrl")) && !(intent.extras != null && intent.extras!!
                .containsKey("show_cache_summary"))
        ) {
            finish()
            return
        }
        if (intent.extras != null && intent.extras!!
                .containsKey("show_cache_summary") && LargeDataHandler.getInstance()!!.summaryData1 != null && LargeDataHandler.getInstance()!!.summaryData1 != null
        ) {
            populateSummary(LargeDataHandler.getInstance()!!.summaryData1!!)
        } else {
            // The cache is cleared so that a stale summary cannot be replayed. handleResponse
            // stores the fresh model on success.
            LargeDataHandler.getInstance()!!.summaryData1 = null
            showLoadingDialog("Loading summary...")
            // If "show_cache_summary" is set but the cache is empty and "summerUrl" is absent, no
            // fetch starts, so the loading dialog is dismissed and the screen closes.
            intent.extras?.getString("summerUrl")?.let {
                    url ->
                val model = viewModel as AnalyticsViewModel
                // Launched in viewModelScope, so the load is not cancelled by this activity's
                // lifecycleScope. Its result comes back through the liveData observed in
                // setupListeners.
                model.viewModelScope.launch { AnalysisDataLoader(model, url).load() }
            } ?: run {
                dismissDialog()
                finish()
                return
            }
        }
        (vb.loaderView.backIcon as ImageView).setOnClickListener(
            SummaryClickListener(
                this,
                1
            )
        )
        (vb.loaderView.titleText as AppCompatTextView).text =
            intent.extras!!.getString("exam_name")

        vb.filterRow.setOnClickListener(
            SummaryClickListener(this,
                2
            )
        )

        vb.actionButton.setOnClickListener(
            SummaryClickListener(this,
                3
            ))
    }


    /**
     * Argument true hides the action button and blocks the solution on back press. False shows the
     * button and allows it. Example: handleResponse passes true for responses with showOldResponse
     * 1.
     */
    fun showSolutionLayout(processResponse: Boolean) {
        if (processResponse) {
            canShowSolution = false
            vb.actionButton.visibility = View.GONE
        } else {
            canShowSolution = true
            vb.actionButton.visibility = View.VISIBLE
        }
    }

    /**
     * A Success that holds an AnalysisBaseModelResponse with a model enables or blocks the
     * solution, caches the model and fills the page. A Success without a usable model, or any
     * other state apart from DataError, only blocks the solution. DataError closes the loading
     * dialog and the screen.
     */
    fun handleResponse(response: Resource<*>) {
        when (response) {
            is Resource.Success -> {
                // The summary is cached before the page is filled in, so the share and solution
                // screens opened from here can read it.
                val model = (response.data as? AnalysisBaseModelResponse)?.analysisBaseModel
                if (model != null) {
                    showSolutionLayout(model.showOldResponse != 0)
                    LargeDataHandler.getInstance()?.summaryData1 = model
                    populateSummary(model)
                } else {
                    showSolutionLayout(true)
                }
            }

            is Resource.DataError -> {
                dismissDialog()
                finish()
            }

            else -> {
                showSolutionLayout(true)
            }
        }
    }

    /**
     * Registers handleResponse against the view model's liveData through LiveDataObserver, with
     * this activity as the first argument. This is how results from the load started in
     * setupObservers reach the page.
     */
    override fun setupListeners() {
        LiveDataObserver.observe(
            this,
            (viewModel as AnalyticsViewModel).liveData, this::handleResponse
        )
    }

    companion object {
        const val INITIAL_INDEX: Int = 0
    }
}
