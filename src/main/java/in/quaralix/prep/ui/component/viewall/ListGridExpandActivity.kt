/*
 * Shows one tab of the cached home feed on a full screen, as a vertical list or as a two-column
 * grid. setupListeners sets the title and zone heading from intent extras, then hands the home
 * model from LargeDataHandler to populateList. populateList uses the "type" extra to choose the
 * layout manager, divider and adapter. It uses the "position" extra to choose the tab, and shows
 * nothing unless a "fragmentName" extra is present. Back navigation finishes the activity, or
 * opens HomeActivity when it is the task root and was started with a "com.from" extra.
 */
package `in`.quaralix.prep.ui.component.viewall

import app.adapters.MixedListAdapter
import app.adapters.MultiViewAdapter
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.dispatch.HiltInjectedActivity
import androidx.viewbinding.ViewBinding
import androidx.core.content.ContextCompat
import app.config.GridDividerDecoration
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.home.HomeModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.home.HomeViewModel
import app.binding.AppBarListBinding
import options.AdapterOptions
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.DefaultItemAnimator

class ListGridExpandActivity : HiltInjectedActivity(24) {
    /**
     * Must be set before populateList, which passes it to either adapter.
     */
    var zoneHeading = ""
    /**
     * Runs the default back handling first, then handleBackNavigation, which may also open
     * HomeActivity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        handleBackNavigation()
    }

    override fun setupListeners() {
        try {
            val intent = intent
            if (intent != null) {
                // The "com.feed.titles" extra becomes the title; when it is missing or blank,
                // "View All" is used.
                val fromHomeFeedExpand = intent.getStringExtra("com.feed.titles")
                if (fromHomeFeedExpand != null) {
                    title = fromHomeFeedExpand
                }
            }
            val fromHomeFeedExpandTitle = intent?.getStringExtra("com.feed.titles")
            if (fromHomeFeedExpandTitle == null || fromHomeFeedExpandTitle.isBlank()) {
                title = "View All"
            }
            val zone = intent?.getStringExtra("zoneheading")
            if (zone != null) {
                zoneHeading = zone
            }
            // Without a handler instance or a cached home model, no adapter is set and the list
            // stays empty.
            val largeDataHandler = LargeDataHandler.getInstance()
            if (largeDataHandler != null) {
                val homeData = largeDataHandler.homeModel
                if (homeData != null) {
                    populateList(homeData)
                }
            }
            if (LargeDataHandler.getInstance() != null) {
                LargeDataHandler.getInstance()?.homeModel
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Needs a non-empty homeTabList and a "type" extra; "list" selects a vertical list and any
     * other value a two-column grid.
     */
    fun populateList(homeData: HomeModel) {
        val pos: Int
        if (homeData.homeTabList != null && !homeData.homeTabList.isNullOrEmpty()) {
            if (intent != null) {
                val type = intent.getStringExtra("type")
                if (type != null) {
                    when (type) {
                        "list" ->
                            try {
                                listBinding.recyclerView.layoutManager = LinearLayoutManager(this)
                                // The divider is added only when the drawable resolves.
                                val horizontalLineDrawable = ContextCompat.getDrawable(this, R.drawable.line_divider)
                                val linedividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
                                if (horizontalLineDrawable != null) {
                                    linedividerItemDecoration.setDrawable(horizontalLineDrawable)
                                    listBinding.recyclerView.addItemDecoration(linedividerItemDecoration)
                                }
                                // position defaults to 0. An index outside homeTabList throws, and
                                // the surrounding catch prints it, leaving the list without an
                                // adapter.
                                pos = intent?.getIntExtra("position", 0) ?: 0
                                if (intent != null) {
                                    val fragmentName = intent.getStringExtra("fragmentName")
                                    // Without a "fragmentName" extra no adapter is set.
                                    if (fragmentName != null) {
                                        if (homeData.homeTabList?.get(pos) != null) {
                                            if (homeData.homeTabList?.get(pos)?.itemList != null) {
                                                homeData.homeTabList?.get(pos)?.itemList?.let {
                                                    MixedListAdapter(
                                                        this, it, 0,
                                                        zoneHeading,
                                                        fragmentName,
                                                        AdapterOptions.LIST
                                                    ).apply {
                                                        listBinding.recyclerView.adapter = this
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        else ->
                            try {
                                listBinding.recyclerView.layoutManager = GridLayoutManager(this, 2)
                                listBinding.recyclerView.itemAnimator = DefaultItemAnimator()
                                listBinding.recyclerView.setHasFixedSize(true)

                                // The "nightmode" flag in "LoginPref" picks the white divider;
                                // when the flag is missing, the grey divider is used.
                                val mPrefs = getSharedPreferences("LoginPref", MODE_PRIVATE)
                                val editor = mPrefs.edit()

                                val gridDivider: Drawable? = if (mPrefs.getBoolean("nightmode", false)) {
                                    ContextCompat.getDrawable(this, R.drawable.home_new_white_grid_drawable)
                                } else {
                                    ContextCompat.getDrawable(this, R.drawable.home_new_grey_grid_drawable)
                                }

                                // The same drawable serves both divider directions, with a span
                                // count of 2 to match the GridLayoutManager.
                                val griddividerItemDecoration = GridDividerDecoration(
                                    gridDivider, gridDivider, 2
                                )
                                listBinding.recyclerView.addItemDecoration(griddividerItemDecoration)

                                pos = intent?.getIntExtra("position", 0) ?: 0
                                if (intent != null) {
                                    val fragmentName = intent.getStringExtra("fragmentName")
                                    if (fragmentName != null) {
                                        if (homeData.homeTabList?.get(pos) != null) {
                                            // The grid adapter also needs the tab's type, so a tab
                                            // without one shows nothing.
                                            val listType = homeData.homeTabList?.get(pos)?.type
                                            if (listType != null) {
                                                if (homeData.homeTabList?.get(pos)?.itemList != null) {
                                                    homeData.homeTabList?.get(pos)?.itemList?.let {
                                                        // The item list is passed to MultiViewAdapter as
                                                        // MutableList<Any?>.
                                                        MultiViewAdapter(
                                                            this, it as MutableList<Any?>,
                                                            listType,
                                                            0,
                                                            zoneHeading,
                                                            fragmentName,
                                                            AdapterOptions.GRID
                                                        ).apply {
                                                            listBinding.recyclerView.adapter = this
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                    }
                }
            }
        }
    }

    override fun initViews() {
        listBinding.toolbar.setNavigationIcon(R.drawable.icon_back)
        listBinding.toolbar.setTitleTextColor(resources.getColor(R.color.themeWhiteColor))
        setSupportActionBar(listBinding.toolbar)
        enableHomeButton()
        listBinding.toolbar.setNavigationOnClickListener {
            handleBackNavigation()
        }
        listBinding.recyclerView.setHasFixedSize(true)
    }

    override fun getViewModelClass(): Class<*> = HomeViewModel::class.java

    /**
     * The cast holds because createBinding always inflates AppBarListBinding.
     */
    val listBinding: AppBarListBinding
        get() = binding as AppBarListBinding

    override fun createBinding(): ViewBinding {
        return AppBarListBinding.inflate(layoutInflater)
    }

    override fun setupObservers() {}

    /**
     * Outside the task root, finishing returns to the previous activity. At the task root, a
     * "com.from" extra makes it open HomeActivity first, and otherwise it just finishes. Any
     * exception still ends in finish.
     */
    fun handleBackNavigation() {
        try {
            if (!isTaskRoot) {
                finish()
            } else {
                val notificationIntent = intent
                if (notificationIntent != null) {
                    val bundle = notificationIntent.extras
                    if (bundle != null && bundle.containsKey("com.from")) {
                        val homeActivity = Intent(this, HomeActivity::class.java)
                        startActivity(homeActivity)
                        finish()
                        return
                    }
                }
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The window changes are made before super.onCreate: a transparent status bar drawn over the
     * gradient background, which the system-bar flag lets the window paint behind the bars.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val gradient = resources.getDrawable(R.drawable.gradient_bg)
        val w = this.window
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        w.statusBarColor = resources.getColor(android.R.color.transparent)
        w.setBackgroundDrawable(gradient)
        super.onCreate(savedInstanceState)
    }
}
