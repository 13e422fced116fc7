/*
 * Shows a live course's session tabs. setupObservers passes the "_LIVE_COURSE_DETAIL_URL" extra to
 * EdgeViewModel, and setupListeners routes the view model's loadingState and tab events back into
 * this activity. When course details arrive, handleCourseDetails stores them in LargeDataHandler
 * under the "_ACTION_HEADER" key and resets the tab titles and subject list. It then runs
 * liveSubjectsLoader on the IO dispatcher, while view work goes back to Main through
 * launchSessionsSetup. Permission and activity results are passed on to a hosted
 * CommunityChatFragment.
 */
package `in`.quaralix.prep.ui.component.edge

import app.download.DownloadManager

import kotlinx.coroutines.Job

import app.category.CategorySelectionListener

import androidx.core.content.ContextCompat

import androidx.activity.addCallback

import observers.LiveDataObserver

import app.activityinject.DialogCancelListener
import app.binding.TabPagerBinding5
import app.chat.CourseDetailsPagerAdapter
import app.chat2.CommunityChatFragment
import app.chat2.PermissionDialogClickListener
import app.dispatch.HiltInjectedActivity
import app.edge.ActivityResultListener
import app.edge.EdgeLiveSessionsClickListener
import app.edge.EdgeLiveSessionsResultHandler
import app.edge.liveSessionsSetup
import app.edge.liveSubjectsLoader
import app.edge.OrientationCheckerJob
import app.edge.OrientationRefreshLauncher
import app.edge.PaymentRefreshLauncher
import app.edge.PermissionFragment
import app.events.EventObserver
import app.playerview.ResourceObserver

import android.app.AlertDialog
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayoutMediator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.edge.LiveCourseDescriptionModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.data.remote.EnumMappers
import `in`.quaralix.prep.ui.component.home.HomeActivity

import kotlin.jvm.internal.Ref

/**
 * Implements CategorySelectionListener so a subject chooser can report picks through
 * onCategorySelected, and overrides the base activity's binding, view model and setup hooks.
 */
class EdgeLiveAllSessionsActivity : HiltInjectedActivity(12), CategorySelectionListener {
    /** This screen's binding and view model with their own types (the base keeps them untyped). */
    val screenBinding: TabPagerBinding5 get() = binding as TabPagerBinding5

    /**
     * When true, the next handleCourseDetails call clears it and stops early unless body.premium
     * is 1; otherwise the selected subject is reset to index 0 with an empty title.
     */
    var resetPending = false
    /**
     * Index into categoryList of the shown subject; changed only by an in-range pick or a pending
     * reset.
     */
    var selectedCategoryIndex = 0
    /**
     * Stays null until the session set-up assigns it; category picks filter it only once it
     * exists.
     */
    var pagerAdapter: CourseDetailsPagerAdapter? = null
    /**
     * Cancelled in onDestroy before the base teardown, so the work it holds stops with the screen.
     */
    var job: Job? = null
    var isRefreshed = false
    /** Whether course details are on screen; the loader panel covers only an empty screen. */
    var isDataAvailable: Boolean
        get() = isRefreshed
        set(value) { isRefreshed = value }
    var downloadManager: DownloadManager? = null
    /** The live class recording being downloaded (LiveClassData events). */
    var liveUrl: String? = null
    var liveFilename: String? = null
    /**
     * Filled from the "_ACTION_HEADER" extra in initViews; it is also the key for the stored
     * course data.
     */
    var actionHeader = ""
    var selectedTitle = ""
    /**
     * handleCourseDetails clears both lists, seeds tabTitles with "Overview", then lets the
     * subject loader fill them.
     */
    val tabTitles = ArrayList<String>()
    val categoryList = ArrayList<String>()
    /**
     * The same object as this, kept so coroutine blocks and observers can reach the activity
     * without a qualified this.
     */
    val self: EdgeLiveAllSessionsActivity = this
    /** The course key the course data is stored under (the action header). */
    val courseId: String get() = actionHeader
    var batchId = ""
    /** The names the session set-up and loaders use for the tabs, subjects and current pick. */
    val sessionTabs: ArrayList<String> get() = tabTitles
    val subjects: ArrayList<String> get() = categoryList
    var selectedSubject: String
        get() = selectedTitle
        set(value) { selectedTitle = value }
    var selectedIndex: Int
        get() = selectedCategoryIndex
        set(value) { selectedCategoryIndex = value }
    /** The activity that hosts the session pages. */
    val host: EdgeLiveAllSessionsActivity get() = this
    var tabMediator: TabLayoutMediator? = null
    /** Whether the top (purchase) panel is shown; paging keeps room for it only then. */
    var sessionsVisible = false
    val hasSidePanel: Boolean get() = sessionsVisible
    /**
     * Hands out the base class's binding without the TabPagerBinding5 cast that screenBinding
     * applies.
     */
    fun binding(): ViewBinding = binding
    var batchName = ""

    override fun getViewModelClass() = EdgeViewModel::class.java
    /**
     * screenBinding casts the base binding to TabPagerBinding5, so this must keep inflating that
     * type.
     */
    override fun createBinding(): TabPagerBinding5 {
        return TabPagerBinding5.inflate(layoutInflater)
    }

    /**
     * The back callback is registered with this activity as lifecycle owner, so it is removed when
     * the activity is destroyed.
     */
    override fun setupObservers() {
        onBackPressedDispatcher.addCallback(
            this,
            onBackPressed = EdgeLiveSessionsResultHandler(this, 0)
        )

        // Without the URL extra, nothing is requested and the screen keeps whatever panels the
        // layout starts with.
        val courseUrl = intent?.extras?.getString("_LIVE_COURSE_DETAIL_URL")
        if (courseUrl != null) {
            (viewModel as EdgeViewModel).loadChatHistory(courseUrl)
        }

        screenBinding.panel2.setOnClickListener(EdgeLiveSessionsClickListener(this, 2))

        try {
            // Both launches use lifecycleScope, so the payment and orientation refresh work is
            // cancelled when the activity is destroyed.
            lifecycleScope.launch(block = PaymentRefreshLauncher(self))
            lifecycleScope.launch(block =
                OrientationRefreshLauncher(self))
        } catch (e: Exception) { e.printStackTrace() }
    }

    override fun setupListeners() {

        // ResourceObserver targets the method named handleLiveCourseDetailsResponse, so the
        // loading state reaches this activity through that method.
        LiveDataObserver.observe(self, (viewModel as EdgeViewModel).loadingState,
            ResourceObserver(1, this, EdgeLiveAllSessionsActivity::class.java, "handleLiveCourseDetailsResponse", "handleLiveCourseDetailsResponse(Lin/quaralix/prep/data/Resource;)V", 0, 20))

        (viewModel as EdgeViewModel).primaryTab.observe(this,
            EventObserver(EdgeLiveSessionsResultHandler(this, 1)))

        (viewModel as EdgeViewModel).secondaryTab.observe(this,
            EventObserver(EdgeLiveSessionsResultHandler(this, 2)))

    }

    override fun initViews() {

        // The header extra is read twice: once to store the course key, once to show it. If the
        // extra is missing, both stay unchanged.
        intent?.extras?.getString("_ACTION_HEADER")?.let { actionHeader = it }

        intent?.extras?.getString("_ACTION_HEADER")?.let { screenBinding.label6.setText(it) }

        screenBinding.toolbar.setNavigationIcon(R.drawable.icon_24)
        screenBinding.toolbar.setTitleTextColor(resources.getColor(R.color.toolbar_title_color))
        setSupportActionBar(screenBinding.toolbar)
        enableHomeButton()

        screenBinding.panel4.setOnClickListener(
            EdgeLiveSessionsClickListener(this, 0))

        screenBinding.toolbar.setNavigationOnClickListener(
            EdgeLiveSessionsClickListener(this, 1))
    }

    /**
     * categoryNames is ignored; the pick is checked against this activity's own categoryList.
     * Example: with ["Physics","Chemistry"], index 1 labels Chemistry and filters the adapter to
     * it. Index 2 changes nothing, and -1 passes the size test but throws, which the catch
     * absorbs.
     */
    override fun onCategorySelected(categoryIndex: Int, categoryNames: Array<String>) {
        try {
            if (categoryList.isNotEmpty() && categoryList.size > categoryIndex) {
                screenBinding.label1.setText(categoryList[categoryIndex])
                selectedCategoryIndex = categoryIndex
                if (tabTitles.isNotEmpty() && pagerAdapter != null) {
                    pagerAdapter?.filter = categoryList[categoryIndex]
                    pagerAdapter?.notifyDataSetChanged()
                }
            }
        } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * If other activities are below this one in the task, finishing returns to them. If this is
     * the task root and the launch carried a "com.from" key (any value), HomeActivity is started
     * first so closing does not leave the app. Any failure still finishes.
     */
    fun closeScreen() {
        try {
            if (!isTaskRoot) finish()
            else {
                val bundle = intent?.extras
                if (bundle != null && bundle.containsKey("com.from")) {
                    startActivity(Intent(this@EdgeLiveAllSessionsActivity,
                        HomeActivity::class.java))
                    finish()
                    return
                }
                finish()
            }
        } catch (e: Exception) { e.printStackTrace(); finish() }
    }

    /**
     * false shows the empty-state panel4 and hides panel3, the tabs and panel2. true shows the
     * content and tabs but leaves panel2 as it was. panel5 is hidden either way.
     */
    fun toggleLoadingPanels(show: Boolean) {
        if (!show) {
            screenBinding.panel4.visibility = View.VISIBLE
            screenBinding.panel3.visibility = View.GONE
            screenBinding.tabLayout.visibility = View.GONE
            screenBinding.panel2.visibility = View.GONE

        } else {
            screenBinding.panel4.visibility = View.GONE
            screenBinding.panel3.visibility = View.VISIBLE
            screenBinding.tabLayout.visibility = View.VISIBLE

        }
        screenBinding.panel5.visibility = View.GONE
    }

    /**
     * Both are plain aliases for toggleLoadingPanels, kept for the callers that use these names.
     */
    fun setContentVisible(show: Boolean) = toggleLoadingPanels(show)
    fun refreshContent(show: Boolean) = toggleLoadingPanels(show)

    /** Shows the loaded course description. */
    fun bindCourseDescription(body: LiveCourseDescriptionModel) {
        // Marks data as present before handling, so the flag is set even if the handling below
        // fails.
        isDataAvailable = true
        handleCourseDetails(body)
    }

    /**
     * Runs in two guarded phases. A failure while storing the data returns before the tab lists
     * are touched; a failure in the second phase only skips the reload.
     */
    fun handleCourseDetails(body: LiveCourseDescriptionModel) {
        try {
            if (resetPending) {
                resetPending = false
                if (body.premium != 1) return
                selectedTitle = ""
                selectedCategoryIndex = 0
            }
             // If LargeDataHandler has no instance, the course data is not stored and the method
             // carries on.
             LargeDataHandler.getInstance()
                 ?.addEdgeCourseData(this.actionHeader, body)
            val bundle = intent.extras
            // The single mock notes data is kept only when "edge_intermediate_navigation" is
            // present and true; a missing bundle, missing key or false clears it.
            if (bundle == null || !bundle.containsKey("edge_intermediate_navigation") || intent.extras?.getBoolean("edge_intermediate_navigation") != true) {
                 LargeDataHandler.getInstance()
                     ?.clearSingleMockNotesData()
            }

            screenBinding.actionButton.setOnClickListener(EdgeLiveSessionsClickListener(this, 3))

        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            tabTitles.clear()
            tabTitles.add("Overview")
            // A mutable flag starting at false, passed to the loader so the coroutine can set it.
            val ref = Ref.BooleanRef()
            categoryList.clear()
            // The loader runs on the IO dispatcher inside lifecycleScope, so it stops with the
            // activity; its view updates must go back to Main, as launchSessionsSetup does.
            lifecycleScope.launch(Dispatchers.IO) {
                liveSubjectsLoader(body, ref, this@EdgeLiveAllSessionsActivity)
            }
        } catch (e: Exception) { e.printStackTrace() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Sends the result only to the first added fragment that implements
        // ActivityResultListener; if there is none, nothing happens.
        supportFragmentManager.fragments
            .firstOrNull { it is ActivityResultListener && it.isAdded }
            ?.let { (it as CommunityChatFragment).handleActivityResult(requestCode, resultCode, data) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            // GlobalScope is not tied to this activity, so the orientation check keeps running
            // even if the screen is destroyed.
            GlobalScope.launch(block = OrientationCheckerJob())
        } catch (e: Exception) { e.printStackTrace() }
    }

    companion object {
        /** The tab the pager opens on: 0, the Overview page. */
        const val INITIAL_STATE = 0

        /**
         * Switches to the main dispatcher for the view work. Any exception, including cancellation
         * of the caller, is printed rather than passed on.
         */
        suspend fun launchSessionsSetup(courseDescription: LiveCourseDescriptionModel, activity: EdgeLiveAllSessionsActivity, isEdge: Boolean, canBatch: Boolean) {
            try {
                withContext(Dispatchers.Main) {
                    liveSessionsSetup(courseDescription, activity, isEdge, canBatch)
                }
            } catch (e: Exception) { e.printStackTrace() }
        }

        /**
         * Passes refreshTabs as isEdge and setupViewPager as canBatch, by position.
         */
        suspend fun loadSessions(courseDescription: LiveCourseDescriptionModel, activity: EdgeLiveAllSessionsActivity, refreshTabs: Boolean, setupViewPager: Boolean) =
            launchSessionsSetup(courseDescription, activity, refreshTabs, setupViewPager)

        /**
         * Despite its name, it only sets the pager's bottom padding through setPagerBottomPadding.
         */
        fun setPagerEnabled(activity: EdgeLiveAllSessionsActivity, viewPager: ViewPager2, enabled: Boolean) =
            setPagerBottomPadding(activity, viewPager, enabled)

        /**
         * Converts 75dp to pixels, truncating toward zero. At density 2.0 that is 150px; at 2.625
         * it is 196.875, stored as 196. With isBatch false the padding is 0.
         */
        fun setPagerBottomPadding(activity: EdgeLiveAllSessionsActivity, viewPager: ViewPager2, isBatch: Boolean) {
            viewPager.setPadding(0, 0, 0, ((if (isBatch) 75 else 0) *
                    activity.resources.displayMetrics.density).toInt())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window flag, transparent status bar and curved background are applied before
        // super.onCreate runs.
        val window = getWindow()
        val drawable = ContextCompat.getDrawable(
            self, R.drawable.top_curve_20dp_top_white_background)
        window.addFlags(Int.MIN_VALUE)
        window.statusBarColor = resources.getColor(android.R.color.transparent)
        window.setBackgroundDrawable(drawable)
        super.onCreate(savedInstanceState)

    }

    /**
     * Acts only when an added PermissionFragment exists and the request code matches its
     * permissionRequestCode; other results only reach super.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        (supportFragmentManager.fragments
            .firstOrNull { it is PermissionFragment && it.isAdded } as? PermissionFragment)?.let {
            val communityChatFragment = it as CommunityChatFragment
            if (requestCode == communityChatFragment.permissionRequestCode) {
                // 0 is PackageManager.PERMISSION_GRANTED. On grant, the fragment opens the PDF
                // picker or the image cropper, depending on what it asked for.
                if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                    if (communityChatFragment.isPdfRequest) communityChatFragment.openPdfPicker()
                    else communityChatFragment.launchImageCropper()
                } else {
                    // The dialog style follows the "nightmode" flag in the "LoginPref"
                    // preferences, which defaults to false, giving the day style.
                    val builder = if (!EnumMappers.getPrefBoolean(communityChatFragment.requireContext(), "LoginPref", 0, "nightmode", false)) {
                        AlertDialog.Builder(communityChatFragment.requireContext(),
                            R.style.AlertDialogCustom)
                    } else AlertDialog.Builder(communityChatFragment.requireContext(),
                        R.style.ngAlertDialogStyle)
                    builder.setTitle("Access Denied")
                    // When no rationale should be shown, the dialog points the user to the
                    // settings page; otherwise it offers Retry. Each button gets a
                    // PermissionDialogClickListener with its own index.
                    if (!communityChatFragment.shouldShowRequestPermissionRationale(
                            "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        builder.setMessage("Storage permission is required to download and view" +
                                " the files on your device. Enable storage permissions in settings page.")
                        builder.setPositiveButton("Settings",
                            PermissionDialogClickListener(communityChatFragment, 0))
                    } else {
                        builder.setMessage("Storage permission is required to download and view" +
                                " the files on your device. Click on retry to grant access.")
                        builder.setPositiveButton("Retry",
                            PermissionDialogClickListener(communityChatFragment, 1))
                    }
                    builder.setNegativeButton("Cancel",
                        PermissionDialogClickListener(communityChatFragment, 2))
                    builder.setOnCancelListener(
                        DialogCancelListener(communityChatFragment, 3))
                    builder.show()
                }
            }
        }
    }

    override fun onDestroy() {
        job?.cancel()
        super.onDestroy()
    }

}
