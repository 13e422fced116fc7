/*
 * Shows one IGL page from a URL passed in the launching intent: setupObservers starts the model
 * load and three collectors, and setupListeners routes the two live data streams into bindIglModel
 * and bindSubjectsModel. bindIglModel fills the header, the pricing bar, the qualifiers grid and
 * the first set of pager tabs, and keeps the model in LargeDataHandler. Subject tab responses
 * arriving later either append tabs to the pager or replace one stored subject tab. The pager
 * adapter and tab mediator are shared state that both binders rebuild by detaching, notifying and
 * reattaching. Back navigation first returns to page 0 before the screen closes.
 */
package `in`.quaralix.prep.ui.component.quavenor

import `in`.quaralix.prep.data.dto.quavenor.IglModelResponse
import `in`.quaralix.prep.data.dto.quavenor.IglSubjectsModelResponse
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.dispatch.HiltInjectedActivity
import app.binding.TabPagerBinding4
import app.adapter.AnalyticsAdapter
import app.currentaffairs.DispatchingClickListener
import app.discuss.TabSelectionListener
import app.edge.CallbackDispatcher
import viewutils.disableOverScroll
import keyboard.KeyboardUtils
import observers.LiveDataObserver
import app.quavenor.steps.ClickedIglUrlCollector
import app.quavenor.steps.QuaveNorClickListener
import app.quavenor.steps.IglDataCollector
import app.quavenor.steps.IglOverviewClickListener
import app.quavenor.steps.IglScrollListener
import app.quavenor.steps.LoadIglModelCoroutine
import app.quavenor.steps.LoadIglSubjectTabsCoroutine
import app.quavenor.steps.TabSwitchCollector
import app.solrilin.SubjectPagerAdapter
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.quavenor.IglModel
import `in`.quaralix.prep.data.dto.quavenor.IglOverviewQualifierModel
import `in`.quaralix.prep.data.dto.quavenor.IglSubjectTabModel
import `in`.quaralix.prep.data.dto.quavenor.IglSubjectsModel
import `in`.quaralix.prep.data.dto.quavenor.IglTabsModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.home.HomeActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class QuaveNorActivity : HiltInjectedActivity(21) {
    /** This screen's binding and view model with their own types (the base keeps them untyped). */
    val screenBinding: TabPagerBinding4 get() = binding as TabPagerBinding4
    val screenModel: QuaveNorViewModel get() = viewModel as QuaveNorViewModel


    companion object {

        /**
         * Page the pager is moved to, without animation, at the end of setupTabs.
         */
        const val DEFAULT_TAB_INDEX = 0

        /** The tab the pager opens on (read by the tab-title binder). */
        const val INITIAL_STATE = 0
    }

    /**
     * When not blank, the next appended subject response moves the pager to the tab with this id
     * and then clears it.
     */
    var pendingTabId: String = ""
    var iglUrl: String = ""
    /**
     * The page's own tabs; its size is the offset between pager positions and positions in the
     * stored subject list.
     */
    var tabs: List<IglTabsModel> = emptyList()
    /**
     * Grows with every appended subject response and is handed to LargeDataHandler as
     * iglSubjectsData.
     */
    val subjectTabs = ArrayList<IglSubjectTabModel?>()
    /**
     * Pager titles in pager order: the model's tabs first, then subject tabs as they arrive, so an
     * index here is a pager position.
     */
    var tabTitles = ArrayList<Any>()
    /**
     * Passed to the adapter's coursesUrl each time subject tabs are appended.
     */
    var pendingUrl: String = ""
    var pagerAdapter: SubjectPagerAdapter? = null
    var tabMediator : TabLayoutMediator? = null
    /**
     * Makes the next subject response replace one stored subject tab instead of appending tabs.
     */
    var awaitingTestTab = false
    /**
     * Lazy so that one instance exists, which lets removeOnTabSelectedListener find the earlier
     * registration.
     */
    private val tabSelectionListener by lazy { TabSelectionListener(this, 3) }

    override fun getViewModelClass(): Class<*> = QuaveNorViewModel::class.java
    override fun createBinding() = TabPagerBinding4.inflate(layoutInflater)

    /**
     * A non-root activity simply finishes; a task root started with the "com.from" extra opens
     * HomeActivity before finishing, and any other task root just finishes.
     */
    fun finishOrGoHome() {
        try {
            if(!isTaskRoot) {
                finish()
            } else {
                val extras = intent.extras
                if (extras != null && extras.containsKey("com.from")) {

                    startActivity(Intent(applicationContext, HomeActivity::class.java))
                    finish()
                } else {
                    finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs in viewModelScope, so the load belongs to the view model rather than to this activity's
     * lifecycle.
     */
    fun requestUrl(url: String)
    {
        screenModel.viewModelScope.launch { LoadIglSubjectTabsCoroutine(screenModel, url).run() }
    }


    override fun initViews() {

        screenBinding.icon.setOnClickListener(QuaveNorClickListener(this, 0))

        screenBinding.header.setOnClickListener(QuaveNorClickListener(this, 1))
    }

    override fun setupObservers() {

        try {
            // A missing or blank "icg_url" extra finishes the screen; the collectors below are
            // still launched.
            intent.extras?.let { it.getString("icg_url")?.let { url -> iglUrl = url } }
            if(!iglUrl.isBlank()) {
                loadIglUrl()
            } else {
                finish()
            }

            try {
                lifecycleScope.launch { TabSwitchCollector(this@QuaveNorActivity).run() }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                lifecycleScope.launch { IglDataCollector(this@QuaveNorActivity).run() }
            } catch (e: java.lang.Exception) {e.printStackTrace()}

            try {
                lifecycleScope.launch { ClickedIglUrlCollector(this@QuaveNorActivity).run() }
            } catch (e: java.lang.Exception) {e.printStackTrace()}

        } catch (e: java.lang.Exception) {e.printStackTrace()}
    }

    override fun setupListeners() {
        KeyboardUtils.bindState(screenBinding.root, this, screenModel.iglLiveData)
        // Whole-page responses go to bindIglModel; subject tab responses, on their own stream, go
        // to bindSubjectsModel.
        LiveDataObserver.observe(this, screenModel.iglSubjectsLiveData, ::handleIglDataResponse)
        LiveDataObserver.observe(this, screenModel.iglSubjectTabsLiveData, ::handleIglSubjectTabsResponse)
    }

    /**
     * Only data of type IglModelResponse with a non-null iglResponse is bound; any other response
     * is ignored without feedback.
     */
    private fun handleIglDataResponse(resource: Resource<IglModel>) {
        ((resource as Resource<*>).data as? IglModelResponse)?.iglResponse?.let { bindIglModel(it) } // the repository wraps the page
    }

    private fun handleIglSubjectTabsResponse(resource: Resource<IglSubjectsModel>) {
        ((resource as Resource<*>).data as? IglSubjectsModelResponse)?.iglSubjectsModelResponse?.let { bindSubjectsModel(it) }
    }



    fun loadIglUrl() {
        screenModel.viewModelScope.launch { LoadIglModelCoroutine(screenModel, iglUrl).run() }
    }

    /**
     * On any page after the first, back returns to page 0 without animation; on page 0, or if the
     * pager access throws, the screen closes.
     */
    override fun onBackPressed() {
        try {
            screenBinding.viewpager?.let {
                if (screenBinding.viewpager.currentItem == 0) {
                    finishOrGoHome()
                } else screenBinding.viewpager.setCurrentItem(0, false)
            } ?: run {
                finishOrGoHome()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finishOrGoHome()
        }
    }


    fun showQualifiers(qualifiers: List<IglOverviewQualifierModel>)
    {
        // Two columns laid out vertically (orientation 1), not reversed.
        val layoutManager = GridLayoutManager(this, 2, 1, false)
        screenBinding.list.layoutManager = layoutManager
        screenBinding.list.setHasFixedSize(true)
        screenBinding.list.adapter = AnalyticsAdapter(this, qualifiers, 11)
    }

    /**
     * Converts dp to pixels with the display density, e.g. 70 dp at density 2.0 gives 140 px; if
     * resources are null the margin becomes 0. The cast requires the coordinator's parent to be a
     * RelativeLayout.
     */
    fun setBottomMargin(coordinatorLayout : CoordinatorLayout, dp: Int) {
        val scale = resources?.displayMetrics?.density
        val pixels = (dp * (scale ?: 0f))
        val lp = coordinatorLayout.layoutParams as RelativeLayout.LayoutParams
        lp.bottomMargin = pixels.toInt()
        coordinatorLayout.layoutParams = lp
    }

    /** Shows a loaded IGL page (the response handler's entry point). */
    fun setupIgl(model: IglModel) = bindIglModel(model)

    /**
     * Any exception is only printed, so a failure part way leaves the screen partly bound.
     */
    fun bindIglModel(model: IglModel) {

        try {
            screenBinding.container.visibility = View.GONE
            screenBinding.header.visibility = View.GONE

            // Only a model with igl equal to 1 is shown; any other value closes the screen.
            if(model.igl == 1) {

                // Old data is cleared before the new model is stored, so other readers of
                // LargeDataHandler see this page.
                LargeDataHandler.getInstance()?.clearQuaveNorMockNotesData()

                LargeDataHandler.getInstance()?.iglData = model

                // With no pricing the bottom bar is hidden and the coordinator's margin is 0; with
                // pricing the bar is shown and the margin is 70 dp to keep content clear of it.
                if(model.overview?.pricing == null) {
                    screenBinding.listContainer.visibility = View.GONE
                    setBottomMargin(screenBinding.coordinatorLayout, 0)
                }
                else {
                    screenBinding.listContainer.visibility = View.VISIBLE
                    setBottomMargin(screenBinding.coordinatorLayout, 70)

                    model.overview?.pricing?.let {
                        screenBinding.button.text = it.buttonText
                        screenBinding.titleText.text = "\u20B9 ${it.price}"
                        screenBinding.detailText.text = "\u20B9 ${it.fullPrice}"
                        screenBinding.subtitleText.text = it.desc
                        screenBinding.button.setOnClickListener(DispatchingClickListener(it, 18, this))
                    }
                }


                // Mode 0 is private mode; the stored night mode flag only picks which play icon is
                // the placeholder and error image.
                val sharedPreferences = getSharedPreferences("LoginPref", 0)
                sharedPreferences.edit()
                val nightMode = sharedPreferences.getBoolean("nightmode", false)
                if(nightMode) {
                    Glide.with(this)
                        .load(model.overview?.overviewVideo?.image)
                        .placeholder(R.drawable.ic_play_video_dark_mode)
                        .error(R.drawable.ic_play_video_dark_mode)
                        .into(screenBinding.secondIcon)
                } else {
                    Glide.with(this)
                        .load(model.overview?.overviewVideo?.image)
                        .placeholder(R.drawable.ic_play_video_light_mode)
                        .error(R.drawable.ic_play_video_light_mode)
                        .into(screenBinding.secondIcon)
                }

                screenBinding.secondIcon.setOnClickListener(IglOverviewClickListener(model, this, 0))

                screenBinding.thirdIcon.setOnClickListener(IglOverviewClickListener(model, this, 1))

                screenBinding.infoText.let {
                    it.text = model.overview?.title
                }

                // Mutable holders passed to the scroll listener, so it can keep and update these
                // values between offset callbacks.
                val isShow = Ref.BooleanRef()
                isShow.element = true
                var scrollRange = Ref.IntRef()
                scrollRange.element = -1

                screenBinding.appBar.addOnOffsetChangedListener(IglScrollListener(scrollRange, this, model, isShow))

                model.overview?.qualifiers?.let { showQualifiers(it) }

                // A fresh list, so loading the model again does not duplicate titles.
                tabTitles = ArrayList<Any>()

                tabs = model.tabs
                tabTitles.addAll(tabs)

                setupTabs()
            } else {
                finish()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    fun setupTabs() {
        // The adapter gets the shared title list, which grows later, and the count of the model's
        // own tabs separately.
        pagerAdapter = SubjectPagerAdapter(this, tabTitles, tabs.size)
        screenBinding.viewpager.adapter = pagerAdapter
        screenBinding.viewpager.disableOverScroll()

        // With autoRefresh false the mediator does not rebuild tabs on adapter changes, which is
        // why bindSubjectsModel detaches and reattaches it around each notifyDataSetChanged.
        tabMediator = TabLayoutMediator(screenBinding.tabs, screenBinding.viewpager, false, CallbackDispatcher(this, 13))
        if (tabMediator != null) tabMediator?.attach()

        screenBinding.viewpager.offscreenPageLimit = 1
        // E.g. four tabs become scrollable, while three or fewer share the strip width.
        if (screenBinding.tabs.tabCount > 3) {
            screenBinding.tabs.tabMode = TabLayout.MODE_SCROLLABLE
        } else {
            screenBinding.tabs.tabMode = TabLayout.MODE_FIXED
        }

        screenBinding.viewpager.setCurrentItem(DEFAULT_TAB_INDEX, false)
    }

    fun bindSubjectsModel(model: IglSubjectsModel) {

        try {

            // An empty response changes nothing, but the dialog is still dismissed at the end.
            if (model.tabs.isNotEmpty()) {

                if(awaitingTestTab) {

                    // Finds the returned tab whose id matches the clicked tab id exactly, case
                    // included.
                    var model1 = model.tabs.find {
                        LargeDataHandler.getInstance()?.iglClickedTabId.equals(it.tabId, ignoreCase = false) }

                    if (model1 != null) {

                        // Stored subjects are indexed after the model's tabs, e.g. clicked
                        // position 4 with 2 model tabs replaces subject index 2; with no match
                        // nothing is replaced but the pager is still refreshed.
                        LargeDataHandler.getInstance()?.iglSubjectsData?.set(LargeDataHandler.getInstance()?.iglClickedTestTabPos!!-tabs.size, model1)}

                    tabMediator?.detach()
                    pagerAdapter?.notifyDataSetChanged()
                    tabMediator?.attach()

                    // The pager returns to the clicked position; the clicked state is then reset
                    // so later responses append again.
                    screenBinding.viewpager.setCurrentItem(LargeDataHandler.getInstance()?.iglClickedTestTabPos!!, false)

                    awaitingTestTab = false
                    LargeDataHandler.getInstance()?.iglClickedTestTabPos = -1
                    LargeDataHandler.getInstance()?.iglClickedTabId = ""
                    LargeDataHandler.getInstance()?.iglClickedTestUrl = ""
                } else {

                    // Appended to both lists in the same order, keeping pager positions and titles
                    // aligned.
                    subjectTabs.addAll(model.tabs)
                    LargeDataHandler.getInstance()?.iglSubjectsData = subjectTabs
                    tabTitles.addAll(model.tabs)

                    // Detached before the adapter change and reattached after it, so the tab strip
                    // is rebuilt from the longer list.
                    tabMediator?.detach()

                    pagerAdapter?.coursesUrl = pendingUrl

                    pagerAdapter?.notifyDataSetChanged()
                    tabMediator?.attach()

                    screenBinding.viewpager.offscreenPageLimit = 1
                    if (screenBinding.tabs.tabCount > 3) {
                        screenBinding.tabs.tabMode = TabLayout.MODE_SCROLLABLE
                    } else {
                        screenBinding.tabs.tabMode = TabLayout.MODE_FIXED
                    }
                    // The same selection listener is reused on every appended response, so it is
                    // registered only once.
                    screenBinding.tabs.removeOnTabSelectedListener(tabSelectionListener)
                    screenBinding.tabs.addOnTabSelectedListener(tabSelectionListener)

                    // The pager position is looked up in tabTitles, which holds the same objects
                    // as subjectTabs.
                    if(!pendingTabId.isBlank()) {

                        var model1 = subjectTabs.find { model1 -> model1?.tabId.equals(pendingTabId, ignoreCase = false) }

                        model1?.let {
                            var index = tabTitles.indexOf(it)
                            screenBinding.viewpager.setCurrentItem(index, false)
                            pendingTabId = ""
                        }
                    }
                }
            }
        } catch (e: Exception) {e.printStackTrace()}
        // Runs after success, an empty response or a caught exception alike.
        dismissDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These window settings are applied before super.onCreate runs the base activity's setup.
        val window: Window = window
        val background: Drawable = resources.getDrawable(R.drawable.background_tab_pager)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(android.R.color.transparent)
        window.setBackgroundDrawable(background)
        super.onCreate(savedInstanceState)
    }

    /**
     * Detaching removes the mediator's links between the tab strip and the pager; it is skipped
     * when the mediator is not attached.
     */
    override fun onDestroy() {
        tabMediator?.let {
            if (it.isAttached()) it.detach()
        }

        super.onDestroy()
    }

}
