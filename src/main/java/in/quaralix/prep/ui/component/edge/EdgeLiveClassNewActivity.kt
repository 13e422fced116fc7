package `in`.quaralix.prep.ui.component.edge

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.binding.EdgeClassListBinding
import app.dispatch.HiltInjectedActivity
import app.edge.LiveClassClickListener
import app.edge.liveClassStarter
import app.playerview.ResourceObserver
import app.solrilin.LiveCourseTabsPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import `in`.quaralix.prep.data.dto.edge.LiveClassDataModel
import `in`.quaralix.prep.data.dto.edge.LiveCourseTabModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import kotlinx.coroutines.launch

/**
 * An Edge course category opened on its own (push "edge_category": extras "url" and
 * "com.feed.titles"): the course tabs of that URL, each tab a LiveClassTabFragment. Results
 * arrive through app.playerview.ResourceObserver kind 21 (updateViewVisibility /
 * showLiveClassData); an EdgeRefresh event (app.edge.EdgeLiveClassClearer) reloads it.
 */
class EdgeLiveClassNewActivity : HiltInjectedActivity(13) {

    /** Backs the pager and the tab titles; cleared and refilled in place. */
    @JvmField
    val courses = ArrayList<LiveCourseTabModel>()
    /** "auth" of the last response ("-1" until one arrives). */
    @JvmField
    var status: String = "-1"
    var pagerAdapter: LiveCourseTabsPagerAdapter? = null
    var tabLayoutMediator: TabLayoutMediator? = null

    val screen: EdgeClassListBinding
        get() = binding as EdgeClassListBinding

    override fun createBinding(): ViewBinding = EdgeClassListBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<*> = EdgeViewModel::class.java

    override fun initViews() {
        screen.titleText.text = intent?.extras?.getString("com.feed.titles") ?: ""
        screen.recyclerView.visibility = View.GONE
        pagerAdapter = LiveCourseTabsPagerAdapter(this, courses)
        screen.viewPager.adapter = pagerAdapter
        // Pages change only by tapping tabs, as on the Edge home tab.
        screen.viewPager.isUserInputEnabled = false
        tabLayoutMediator = TabLayoutMediator(screen.tabLayout, screen.viewPager, true) { tab, position ->
            tab.text = courses[position].title
        }
        tabLayoutMediator?.attach()
    }

    override fun setupListeners() {
        screen.backButton.setOnClickListener(LiveClassClickListener(this, 3))
        screen.retryButton.setOnClickListener(LiveClassClickListener(this, 0))
        screen.retryLayout.setOnClickListener(LiveClassClickListener(this, 1))
    }

    override fun setupObservers() {
        val observer = ResourceObserver(
            1, this, EdgeLiveClassNewActivity::class.java, "handleLiveClassDataResponse",
            "handleLiveClassDataResponse(Lin/quaralix/prep/data/Resource;)V", 0, 21
        )
        (viewModel as EdgeViewModel).liveClassData.observe(this) { observer.invoke(it) }
        loadUrlFromIntent()
        try {
            lifecycleScope.launch { liveClassStarter(this@EdgeLiveClassNewActivity) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Requests the course list of the "url" extra; without one the screen closes. */
    fun loadUrlFromIntent() {
        val url = intent?.extras?.getString("url")
        if (url.isNullOrBlank()) {
            finish()
            return
        }
        (viewModel as EdgeViewModel).fetchLiveClasses(url)
    }

    fun updateViewVisibility(isLoading: Boolean, isError: Boolean, showRecyclerView: Boolean) {
        screen.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        screen.retryLayout.visibility = if (isError) View.VISIBLE else View.GONE
        val content = if (showRecyclerView) View.VISIBLE else View.GONE
        screen.viewPager.visibility = content
        screen.tabLayout.visibility = if (showRecyclerView && courses.size > 1) View.VISIBLE else View.GONE
    }

    /** Shows the tabs of a response; an empty course list leaves the error panel. */
    fun showLiveClassData(model: LiveClassDataModel) {
        status = model.isAuthenticated
        val list = model.courses
        if (list.isNullOrEmpty()) {
            updateViewVisibility(isLoading = false, isError = courses.isEmpty(), showRecyclerView = courses.isNotEmpty())
            return
        }
        // The tab fragments read the response from the shared handler.
        LargeDataHandler.getInstance()?.liveClassDataModel = model
        courses.clear()
        courses.addAll(list)
        pagerAdapter?.notifyDataSetChanged()
        if (courses.size > 3) screen.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        updateViewVisibility(isLoading = false, isError = false, showRecyclerView = true)
    }

    override fun onDestroy() {
        tabLayoutMediator?.detach()
        super.onDestroy()
    }

    companion object {
        /** The tab shown first. */
        const val INITIAL_STATE = 0
    }
}
