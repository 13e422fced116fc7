/*
 * Shows a mock test's sections in a RecyclerView. It fills the list from a per-title cache in
 * LargeDataHandler, keyed by the "com.title.bundle.language" extra, or else asks MockViewModel to
 * load the "mock_test_url" extra. Results come back through vm.mockResponse to handleMockResponse
 * and onSectionsLoaded, which replace the shared sections list, store it in the cache and notify
 * the adapter. Swipe refresh, new intents and the state layout's two buttons all call loadMockTest
 * again, while the resend menu item clears the cache and calls SectionalInfoUpdater. Leaving goes
 * through exitScreen, which opens HomeActivity first when this activity is the task root.
 */
package `in`.quaralix.prep.ui.component.mock

import androidx.viewbinding.ViewBindings

import androidx.appcompat.content.res.AppCompatResources
import app.discuss.adapter.ContentAdapter
import app.ui2.BaseHiltActivity
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import app.binding.ActivityMockTestSectionListBinding
import app.binding.ProgressHeaderBinding
import observers.LiveDataObserver
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.mock.MockTestSectionModelResponse
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.home.HomeActivity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import kotlinx.coroutines.launch
import app.mocktest.SectionListFetcher
import app.mocktest.SectionListLoader
import app.mocktest.SectionListRefresher
import app.mocktest.SectionalInfoUpdater
import app.binding.WalletToolbarBinding

/**
 * Implements OnRefreshListener so initViews can register the activity itself with the
 * SwipeRefreshLayout, which routes swipes to onRefresh.
 */
class MockTestSectionListActivity : BaseHiltActivity(10), SwipeRefreshLayout.OnRefreshListener {
    /**
     * The cast holds only because createBinding returns this binding type.
     */
    private val vb: ActivityMockTestSectionListBinding
        get() = binding as ActivityMockTestSectionListBinding
    /**
     * The cast depends on getViewModelClass naming MockViewModel.
     */
    private val vm: MockViewModel
        get() = viewModel as MockViewModel


    /**
     * Null until initViews creates it, so the adapter?.notifyDataSetChanged calls do nothing
     * before then.
     */
    var adapter: ContentAdapter? = null
    /**
     * This list is handed to ContentAdapter by reference, so code changes it in place and then
     * calls notifyDataSetChanged instead of giving the adapter a new list.
     */
    @JvmField
    val sections = arrayListOf<Any>()
    /**
     * Set to true in initViews whenever the wallet block in the toolbar is made visible.
     */
    @JvmField
    var timerShown =false;
    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Names the view model type, which the vm property's cast relies on.
     */
    public override fun getViewModelClass(): Class<MockViewModel> = MockViewModel::class.java

    // Binds the layout's views, failing on the first required view that is missing
    override fun createBinding(): ActivityMockTestSectionListBinding {
        val view = layoutInflater.inflate(R.layout.activity_mock_test_section_list, null, false)
        // missingId always holds the ID being checked, so the exception names the first absent
        // view. For example, if the toolbar is missing, the checks stop with missingId set to
        // R.id.toolbar.
        var missingId = R.id.appBarLayout
        // The app bar, toolbar and view pager are only checked for presence and are not passed to
        // the binding.
        if (ViewBindings.findChildViewById<View>(view, R.id.appBarLayout) as AppBarLayout? != null) {
            missingId = R.id.layout_state
            val stateView = ViewBindings.findChildViewById<View>(view, R.id.layout_state)
            if (stateView != null) {
                val stateLayout = ProgressHeaderBinding.bind(stateView)
                missingId = R.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recyclerView) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.swipeRefreshLayout
                    val swipeRefreshLayout = ViewBindings.findChildViewById<View>(view, R.id.swipeRefreshLayout) as SwipeRefreshLayout?
                    if (swipeRefreshLayout != null) {
                        missingId = R.id.toolbar
                        if (ViewBindings.findChildViewById<View>(view, R.id.toolbar) as Toolbar? != null) {
                            missingId = R.id.viewPager
                            if (ViewBindings.findChildViewById<View>(view, R.id.viewPager) as ViewPager? != null) {
                                missingId = R.id.toolbar_layout
                                val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar_layout)
                                if (toolbarView != null) {
                                    val toolbarLayout = WalletToolbarBinding.bind(toolbarView)
                                    // The root view is cast to LinearLayout, so the layout's root
                                    // must be that type.
                                    return ActivityMockTestSectionListBinding(
                                        view as LinearLayout,
                                        stateLayout,
                                        recyclerView,
                                        swipeRefreshLayout,
                                        toolbarLayout
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:id/name" form, which gives a readable error
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        // Toolbar setup
        val d = AppCompatResources.getDrawable(this, R.drawable.arrow_back_v2)
        // The back arrow is tinted with the title color; if the drawable fails to load, d is null
        // and no icon is set.
        d?.setColorFilter(
            resources.getColor(R.color.titlehead),
            PorterDuff.Mode.SRC_ATOP
        )
        (vb.walletBar.toolbar as Toolbar).navigationIcon = d
        setSupportActionBar(vb.walletBar.toolbar as Toolbar)
        enableHomeButton()
        (vb.walletBar.toolbar as Toolbar).setNavigationOnClickListener {
            exitScreen()
        }

        // SwipeRefreshLayout setup
        vb.swipeRefreshLayout.setOnRefreshListener(this)
        vb.swipeRefreshLayout.setColorSchemeResources(
            R.color.background,
            android.R.color.holo_green_dark,
            android.R.color.holo_orange_dark,
            android.R.color.holo_blue_dark
        )
        // The title is read as HTML from the same extra that also keys the section cache in
        // LargeDataHandler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            (vb.walletBar.titleText as TextView).text =
                Html.fromHtml(intent.extras?.getString("com.title.bundle.language"))
        } else {
            (vb.walletBar.titleText as TextView).text =
                Html.fromHtml(intent.extras?.getString("com.title.bundle.language"))
        }
        // RecyclerView setup
        vb.recyclerView.setHasFixedSize(true)
        vb.recyclerView.layoutManager = LinearLayoutManager(this)
        // ContentAdapter is built over the shared sections list, so later in-place edits reach it.
        adapter = ContentAdapter(applicationContext, sections, 2)
        vb.recyclerView.adapter = adapter


        // Timer setup
        val v = intent.extras
        // The wallet block has two routes, and both require shouldShowTimer to be true. With a
        // "bundle.wallet.time" extra, the time and amount come from the intent. With only
        // "com.from", and only when the activity is not the task root, the amount comes from
        // LargeDataHandler and the time text is left as it is.
        if (v?.containsKey("bundle.wallet.time") == true) {
            if (LargeDataHandler.getInstance()?.shouldShowTimer==true){
                timerShown =true
                vb.walletBar.walletContainer.visibility = View.VISIBLE
                Glide.with(this)
                    .load(LargeDataHandler.getInstance()?.walletIcon)
                    .placeholder(R.drawable.list_icon)
                    .into(vb.walletBar.walletIcon as ImageView)
                vb.walletBar.timeText.text = intent.extras?.getString("bundle.wallet.time")
                vb.walletBar.amountText.text = intent.extras?.getString("bundle.wallet.amount")
            }
        } else {
            if (v?.containsKey("com.from") == true) {
                if (!isTaskRoot){
                    if (LargeDataHandler.getInstance()?.shouldShowTimer==true){
                        timerShown =true
                        vb.walletBar.walletContainer.visibility = View.VISIBLE
                        vb.walletBar.amountText.text = LargeDataHandler.getInstance()?.amount
                        Glide.with(this)
                            .load(LargeDataHandler.getInstance()?.walletIcon)
                            .placeholder(R.drawable.list_icon)
                            .into(vb.walletBar.walletIcon as ImageView)
                    }
                }
            }
        }

        // LinearLayout click listener for timer
        vb.walletBar.walletContainer.setOnClickListener {
        }

        // Listeners for left and right layouts
        vb.stateLayout.leftLayout.setOnClickListener {
            // The listener captures the extras read in initViews, so a missing or empty URL makes
            // the click do nothing. The right button below behaves the same way.
            val mockTestUrl = v?.getString("mock_test_url", "") ?: ""
            if (mockTestUrl.isNotEmpty()) {
                vm.loadMockTest(mockTestUrl)
            }
        }

        vb.stateLayout.rightLayout.setOnClickListener {
            val mockTestUrl = v?.getString("mock_test_url", "") ?: ""
            if (mockTestUrl.isNotEmpty()) {
                vm.loadMockTest(mockTestUrl)
            }
        }
    }

    override fun setupListeners() {
        // Connects the view model's section responses to handleMockResponse, which is the one path
        // by which loaded data reaches the list.
        LiveDataObserver.observe(this, vm.mockResponse, ::handleMockResponse)
    }

    override fun setupObservers() {
        // A cache hit fills the list at once with no request. A miss loads from the URL extra, and
        // if that extra is absent nothing is loaded.
        val sectionData = intent.extras?.getString("com.title.bundle.language")
            ?.let { LargeDataHandler.getInstance()?.getMockSectionalData(it) }

        if (sectionData == null) {
            intent.extras?.getString("mock_test_url")?.let {
                vm.loadMockTest(it)
            }
        } else {
            vb.swipeRefreshLayout.visibility = View.VISIBLE
            vb.swipeRefreshLayout.isRefreshing = false
            // The cache is read a second time with the same key instead of reusing sectionData.
            intent.extras?.getString("com.title.bundle.language")
                ?.let { LargeDataHandler.getInstance()?.getMockSectionalData(it) }
                ?.let { sections.addAll(it) }
            adapter?.notifyDataSetChanged()
        }

        // Start the screen's coroutines
        try {
            // Each task runs in its own lifecycleScope coroutine, so it is cancelled when the
            // activity is destroyed.
            lifecycleScope.launch { SectionListFetcher() }
            lifecycleScope.launch { SectionListLoader() }
            lifecycleScope.launch { SectionListRefresher() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleMockResponse(resource: Resource<MockTestSectionModelResponse>) {
        // A success carries the section list the server sent; any other state only stops the
        // refresh spinner and leaves the current list unchanged.
        when (resource) {
            is Resource.Success -> resource.data?.mockTestSectionList?.let { onSectionsLoaded(it) }
            else -> {
                vb.swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    /**
     * If stopping the spinner or dismissing the dialog throws, the method returns early and the
     * list is left unchanged.
     */
    fun onSectionsLoaded(l: List<*>) {
        // Stop the refresh indicator and dismiss the dialog
        try {
            vb.swipeRefreshLayout.isRefreshing = false
            dismissDialog()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            // Clear existing sections and add new data
            sections.clear()
            intent.extras?.getString("com.title.bundle.language")?.let {
                // The new list is cached under the title key before being shown, so the next visit
                // with that title takes the cache path in setupObservers.
                LargeDataHandler.getInstance()?.setMockSectionalData(l as ArrayList<Any>, it)
            }
            sections.addAll(l as ArrayList<Any>)
            adapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // super.onBackPressed normally finishes the activity, and exitScreen then also opens
        // HomeActivity when this was the task root.
        super.onBackPressed()
        exitScreen()
    }

    fun exitScreen() {
        try {
            // When another activity lies below, finishing returns to it. When this is the root,
            // HomeActivity is started first so the app does not close to the launcher.
            if (!isTaskRoot) {
                finish()
            } else {
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // If starting HomeActivity fails, the activity still finishes.
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.global_menu, menu)
        // The resend item is hidden here, although onOptionsItemSelected still handles it.
        menu.findItem(R.id.action_resend).isVisible = false

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_resend -> {
            // When offline, the item does nothing but still returns true, so the selection counts
            // as handled.
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
            if (activeNetwork != null && activeNetwork.isConnected) {
                // The whole mock sectional cache is cleared before reloading, which forces later
                // lookups to miss until new data is stored.
                LargeDataHandler.getInstance()?.clearMockSectional()
                intent.extras?.getString("mock_test_url")?.let { mockTestUrl ->
                    vm.viewModelScope.launch {
                        // The refresh flag is passed as the string "true".
                        vm.SectionalInfoUpdater("true", mockTestUrl)
                    }
                }
            }
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    /**
     * When offline, the spinner stops at once. When online, it keeps turning until
     * handleMockResponse or onSectionsLoaded sets isRefreshing to false.
     */
    override fun onRefresh() {
        // Check if the device is connected to the internet
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        val isConnected = activeNetwork != null && activeNetwork.isConnected

        if (isConnected) {
            // Device is connected to the internet
            intent.extras?.getString("mock_test_url")?.let {
                vm.loadMockTest(it)
            }
        } else {
            // Device is not connected to the internet
           vb.swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only the incoming intent's URL is used. The activity's own intent is not replaced here,
        // so title-keyed cache lookups elsewhere still read the old extras.
        intent.extras?.let { bundle ->
            bundle.getString("mock_test_url")?.let {
                vm.loadMockTest(it)
            }
        }
    }

    /**
     * The buttons appear only when the cache has no sections for the title. For example, state -1
     * with no cache shows the right button, hides the left one and hides the list. Any other state
     * shows the left button instead. With cached data, both buttons are hidden and the list is
     * shown.
     */
    fun showStateViews(state: Int) {
        vb.stateLayout.centerLayout.visibility = View.VISIBLE
        vb.stateLayout.progressBar.visibility = View.GONE

        // Check if there are cached sections to show
        val cachedSections = intent.extras?.getString("com.title.bundle.language")
            ?.let { LargeDataHandler.getInstance()?.getMockSectionalData(it) }

        if (cachedSections == null) { // No cached data to show
            if (state == -1) {
                vb.stateLayout.rightLayout.visibility = View.VISIBLE
                vb.stateLayout.leftLayout.visibility = View.GONE
            } else {
                vb.stateLayout.leftLayout.visibility = View.VISIBLE
                vb.stateLayout.rightLayout.visibility = View.GONE
            }
            vb.swipeRefreshLayout.visibility = View.GONE // Hide list when showing buttons
        } else { // Cached data exists, don't show the buttons
            vb.stateLayout.leftLayout.visibility = View.GONE
            vb.stateLayout.rightLayout.visibility = View.GONE
            vb.swipeRefreshLayout.visibility = View.VISIBLE // Always show list
        }
    }

}
