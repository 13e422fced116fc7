/*
 * Hosts a zone screen: a toolbar over a tab strip and a ViewPager2 whose pages come from a
 * ZoneObject built from intent extras. The base activity gets its binding and view model from
 * createBinding and getViewModelClass, and vb and vm cast them back. setupObservers sets the
 * title, fills zoneObjects, builds the adapter, attaches a TabLayoutMediator and then launches
 * zoneLoadLauncher; setupListeners forwards zoneState events to ZoneCallback. Back first returns
 * the pager to page 0 and only then leaves, and onDestroy detaches the mediator and clears zone
 * data in LargeDataHandler.
 */
package `in`.quaralix.prep.ui.component.zone

import com.google.android.material.tabs.TabLayoutMediator
import app.binding.TabToolbarBinding
import app.discuss.TabSelectionListener
import app.edge.CallbackDispatcher
import app.events.EventObserver
import home.ZoneCallback
import app.leaderboard.ViewClickListener
import app.ui2.BaseHiltActivity
import app.ui2.zoneLoadLauncher
import app.ui2.ZonePagerAdapter
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import dagger.hilt.android.AndroidEntryPoint
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import androidx.viewbinding.ViewBinding
import `in`.quaralix.prep.data.dto.zone.ZoneObject
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.home.HomeActivity

@AndroidEntryPoint
class ZoneActivity : BaseHiltActivity(0) {
    private val vb: TabToolbarBinding
        get() = binding as TabToolbarBinding
    private val vm: ZoneViewModel
        get() = viewModel as ZoneViewModel

    companion object {
        const val DEFAULT_POSITION = 0
    }

    var tabMediator: TabLayoutMediator? = null
    var adapter: ZonePagerAdapter? = null
    /**
     * Filled in setupObservers with one entry per call, then handed to ZonePagerAdapter.
     */
    val zoneObjects = ArrayList<ZoneObject>()

    fun exitZone() {
        try {
            // When this activity is the task root and was started with a "com.from" extra,
            // HomeActivity is opened before finishing so the user lands there.
            if (isTaskRoot) {
                val intent = getIntent()
                if (intent != null) {
                    val extras = intent.getExtras()
                    if (extras != null && extras.containsKey("com.from")) {
                        val intent2 = Intent(this, HomeActivity::class.java)
                        startActivity(intent2)
                        finish()
                        return
                    }
                }
                finish()
                return
            }
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    override fun onBackPressed() {
        if (vb.pager == null) {
            exitZone()
        }
        // Back from a later page jumps to page 0 without animation; only back on page 0 leaves.
        // Example: on page 2, the first back shows page 0 and the second calls exitZone.
        if (vb.pager!!.getCurrentItem() == 0) {
            exitZone()
        } else {
            vb.pager!!.setCurrentItem(0, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val window = getWindow()
        val drawable = getResources().getDrawable(`in`.quaralix.prep.R.drawable.zone_gradient)
        window.addFlags(Int.MIN_VALUE)
        window.setStatusBarColor(getResources().getColor(android.R.color.transparent))
        window.setBackgroundDrawable(drawable)
        // Window flags, status bar colour and background are set before super.onCreate runs the
        // base class setup.
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Detaching before teardown lets the mediator drop its listeners on the tabs and pager.
        tabMediator?.detach()
        super.onDestroy()
        
        // Clear zone data held by LargeDataHandler
        try {
            // Errors from clearing are caught so they cannot escape onDestroy.
            LargeDataHandler.getInstance()?.clearZone()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun createBinding(): ViewBinding {
        return TabToolbarBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<ZoneViewModel> {
        return ZoneViewModel::class.java
    }

    override fun setupObservers() {
        try {
            // Initialize title from intent
            val intent = getIntent()
            // Title priority: a non-blank "com.feed.titles", then a non-blank "zonename", else
            // "Zone". Example: feed title "  " and zonename "Maths" gives "Maths".
            var titleSet = false
            if (intent != null && intent.getExtras()?.containsKey("com.feed.titles") == true) {
                val title = intent.getStringExtra("com.feed.titles")
                if (title != null && !title.isBlank()) {
                    setTitle(title)
                    titleSet = true
                }
            }
            if (!titleSet) {
                if (intent == null || intent.getExtras()?.containsKey("zonename") != true) {
                    setTitle("Zone")
                } else {
                    val title = intent.getStringExtra("zonename")
                    if (title == null || title.isBlank()) {
                        setTitle("Zone")
                    } else {
                        setTitle(title)
                    }
                }
            }

            // Optional URL handed to the pager adapter
            var url = ""
            // A missing or blank "singleurl" leaves url empty for the adapter.
            val intentUrl = intent?.getStringExtra("singleurl")
            if (intentUrl != null && !intentUrl.isBlank()) {
                url = intentUrl
            }

            // Zone URL and name are both needed to build the pager
            val zoneUrl = intent?.getStringExtra("zone_url")
            val zoneName = intent?.getStringExtra("zonename")
            // Without both "zone_url" and "zonename" no adapter or tabs are set up, though the
            // load below still runs.
            if (zoneUrl != null && zoneName != null) {
                zoneObjects.add(ZoneObject(zoneUrl, zoneName))

                adapter = ZonePagerAdapter(this, zoneObjects, url)

                val pager = vb.pager
                pager.setAdapter(adapter)
                // No over-scroll glow on the pager's inner list.
                (pager.getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
                // Keeps one page on each side of the current one alive off screen.
                pager.setOffscreenPageLimit(1)

                // With autoRefresh true, the tabs are rebuilt whenever the adapter's data changes;
                // the mediator is kept so onDestroy can detach it.
                tabMediator = TabLayoutMediator(vb.tabs, pager, true, CallbackDispatcher(this, 29)).apply { attach() }

                vb.tabs.addOnTabSelectedListener(TabSelectionListener(this, 4))
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A separate try lets the load start even if pager setup threw.
        try {
            lifecycleScope.launch { zoneLoadLauncher(this@ZoneActivity) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setupListeners() {
        vm.zoneState.observe(this, EventObserver(ZoneCallback(this, 1)))
    }

    override fun initViews() {
        vb.toolbar.setNavigationIcon(`in`.quaralix.prep.R.drawable.ic_arrow_back)
        vb.toolbar.setTitleTextColor(getResources().getColor(`in`.quaralix.prep.R.color.white))
        // The toolbar is styled before setSupportActionBar makes it the action bar, which
        // enableHomeButton then acts on.
        setSupportActionBar(vb.toolbar)

        enableHomeButton()

        vb.toolbar.setNavigationOnClickListener(ViewClickListener(this, 13))
    }
}
