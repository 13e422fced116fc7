/*
 * Shows live-class courses as tabs over a ViewPager2, with a retry notice when loading fails.
 * initViews starts the request for the url argument through the view model and starts collecting
 * app events. initObservers hands liveClassDataResponse to a handler naming
 * handleEdgeLiveClassDataResponse. On success, that handler calls bindLiveClassData, which fills
 * courses, builds the pager adapter and attaches a TabLayoutMediator whose labels EdgeDispatcher
 * reads from courses. onDestroyView detaches that mediator.
 */
package ui.edge2

import app.base.BaseFragment
import android.content.Context
import android.content.SharedPreferences
import android.os.BaseBundle
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.analytics.EventTracker
import app.binding.TabbedPagerBinding3
import app.edge.FetchLiveClassData
import extensions.observe
import app.leaderboard.ViewClickListener
import app.observers.LiveDataHandlerRef
import app.solrilin.LiveCourseTabsPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.edge.LiveClassDataModel
import `in`.quaralix.prep.data.dto.edge.LiveClassDataModelResponse
import `in`.quaralix.prep.data.dto.edge.LiveClassSubscriptionData
import `in`.quaralix.prep.data.dto.edge.LiveCourseTabModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings
import java.util.ArrayList
import java.util.HashMap

class EdgeFragment : BaseFragment<TabbedPagerBinding3, EdgeViewModel>(), SwipeRefreshLayout.OnRefreshListener {
    /** The view model with its own type (the base keeps it untyped). */
    val screenModel: EdgeViewModel get() = viewModel as EdgeViewModel

    /** The Hilt view-model factory of the host screen's component (what the fragment's Hilt base supplies). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(requireActivity(), super.defaultViewModelProviderFactory)

    /**
     * Replaced on each non-empty bind after the previous mediator is detached, and detached and
     * cleared in onDestroyView, so rebinding replaces mediators rather than stacking them.
     */
    var tabLayoutMediator: TabLayoutMediator? = null
    var pagerAdapter: LiveCourseTabsPagerAdapter? = null
    var loaded: Boolean = false
    var selectedTab: String = ""
    /**
     * Filled in place on each bind. The pager adapter receives this same list, and the mode-0
     * EdgeDispatcher reads tab titles from it by position.
     */
    val courses = ArrayList<LiveCourseTabModel>()

    /**
     * Swipe-to-refresh repeats the first request. The spinner stops when a success or error
     * arrives, or in onResume.
     */
    override fun onRefresh() {
        fetchLiveClasses()
    }

    /**
     * Checks the six required children in order, recording the ID being checked in missingId so
     * the exception names the first one missing.
     */
    override fun createBinding(): TabbedPagerBinding3 {
        val view: View = layoutInflater.inflate(2131558628, null, false)
        var missingId = 2131363576
        if (ViewBindings.findChildViewById<View>(view, 2131363576) as RelativeLayout? != null) {
            missingId = 2131363628
            val retryLayout = ViewBindings.findChildViewById<View>(view, 2131363628) as RelativeLayout?
            if (retryLayout != null) {
                missingId = 2131363650
                val placeholderLayout = ViewBindings.findChildViewById<View>(view, 2131363650) as RelativeLayout?
                if (placeholderLayout != null) {
                    missingId = 2131364012
                    val swipeRefresh = ViewBindings.findChildViewById<View>(view, 2131364012) as SwipeRefreshLayout?
                    if (swipeRefresh != null) {
                        missingId = 2131364036
                        val tabLayout = ViewBindings.findChildViewById<View>(view, 2131364036) as TabLayout?
                        if (tabLayout != null) {
                            missingId = 2131364578
                            val viewPager = ViewBindings.findChildViewById<View>(view, 2131364578) as ViewPager2?
                            if (viewPager != null) {
                                return TabbedPagerBinding3(view as RelativeLayout, retryLayout, placeholderLayout, swipeRefresh, tabLayout, viewPager)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<EdgeViewModel> {
        return EdgeViewModel::class.java
    }

    /**
     * The event collection runs in lifecycleScope, so it ends when the fragment's lifecycle is
     * destroyed.
     */
    override fun initViews() {
        showContent(true)
        fetchLiveClasses()
        try {
            lifecycleScope.launch { fetchEdgeData() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initObservers() {
        // The handler names handleEdgeLiveClassDataResponse together with its JVM signature.
        // Renaming that method or changing its parameter type must be matched here.
        observe(
            screenModel.liveClassDataResponse,
            LiveDataHandlerRef(
                1, this, EdgeFragment::class.java, "handleEdgeLiveClassDataResponse",
                "handleEdgeLiveClassDataResponse(Lin/quaralix/prep/data/Resource;)V", 0, 7
            )
        )
    }

    /**
     * Detaches before super.onDestroyView, while the tab layout and pager still exist. Clearing
     * the field lets the next view's bind start fresh.
     */
    override fun onDestroyView() {
        val mediator = tabLayoutMediator
        if (mediator != null) {
            if (mediator.isAttached) {
                mediator.detach()
            }
            tabLayoutMediator = null
        }
        super.onDestroyView()
    }

    override fun initListeners() {
        binding.swipeRefresh.setOnRefreshListener(this)
        val clickListener = ViewClickListener(this, 17)
        binding.retryLayout.setOnClickListener(clickListener)
    }

    /**
     * Does nothing without arguments or with a missing or blank url. The request runs in the view
     * model's scope, not the fragment's.
     */
    fun fetchLiveClasses() {
        val bundle: BaseBundle? = arguments
        if (bundle != null) {
            val url = bundle.getString("url")
            if (url != null && !url.isBlank()) {
                val model = screenModel
                model.viewModelScope.launch(block = FetchLiveClassData(model, url, null))
            }
        }
    }

    /**
     * The loading placeholder is hidden in both cases, so either call also ends a Loading display.
     */
    fun showContent(show: Boolean) {
        if (show) {
            binding.swipeRefresh.visibility = View.VISIBLE
            binding.retryLayout.visibility = View.GONE
        } else {
            binding.swipeRefresh.visibility = View.GONE
            binding.retryLayout.visibility = View.VISIBLE
        }
        binding.placeholderLayout.visibility = View.GONE
    }

    /**
     * The live-class tab data: loading shows the placeholder, a success builds the tabs, an error
     * (or a success without data) shows the retry notice.
     */
    fun handleEdgeLiveClassDataResponse(resource: Resource<LiveClassDataModelResponse>) {
        // Skipped while the fragment is not added, since the steps below use the binding and
        // requireActivity.
        if (!isAdded) return
        when (resource) {
            is Resource.Loading -> binding.placeholderLayout.visibility = View.VISIBLE
            is Resource.Success -> {
                // Success and DataError stop the refresh spinner, while Loading leaves it running.
                binding.swipeRefresh.isRefreshing = false
                val model = resource.data?.liveClassDataModelResponse
                if (model != null) bindLiveClassData(model) else showContent(false)
            }
            is Resource.DataError -> {
                binding.swipeRefresh.isRefreshing = false
                showContent(false)
            }
            else -> {}
        }
    }

    /**
     * Always ends in showContent(true). A null or empty course list therefore keeps whatever tabs
     * an earlier bind built.
     */
    fun bindLiveClassData(model: LiveClassDataModel) {
        selectedTab = ""
        val subscriptionData: LiveClassSubscriptionData? = model.subscriptionData
        try {
            // With subscription data, a stored yes becomes no. Without it, any value other than
            // yes, including the empty default when unset, becomes yes. commit writes
            // synchronously.
            if (subscriptionData != null) {
                val context: Context = requireActivity()
                val sharedPreferences: SharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                sharedPreferences.edit()
                if (sharedPreferences.getString("is_pre_olive", "")!!.equals("yes")) {
                    val editor = requireActivity().getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit()
                    editor.putString("is_pre_olive", "no")
                    editor.commit()
                }
            }
            if (subscriptionData == null) {
                val context: Context = requireActivity()
                val sharedPreferences: SharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                sharedPreferences.edit()
                if (!sharedPreferences.getString("is_pre_olive", "")!!.equals("yes")) {
                    val editor = requireActivity().getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit()
                    editor.putString("is_pre_olive", "yes")
                    editor.commit()
                    HashMap<String, String>().put("test", "yes")
                }
            }
        } catch (e: Exception) {
            // A failure while updating the flag is printed and does not stop the tab rebuild.
            e.printStackTrace()
        }
        val courseList: List<LiveCourseTabModel>? = model.courses
        if (courseList != null) {
            if (!courseList.isEmpty()) {
                val instance = LargeDataHandler.getInstance()
                if (instance != null) {
                    // The whole model is also kept on the shared LargeDataHandler instance when
                    // one exists.
                    instance.liveClassDataModel = model
                }
                // Refilled rather than replaced, because the adapter and the tab strategy both
                // read this list.
                val list = courses
                list.clear()
                list.addAll(courseList)
                val activity: FragmentActivity = requireActivity()
                pagerAdapter = LiveCourseTabsPagerAdapter(activity, list)
                binding.viewPager.adapter = pagerAdapter
                val strategy = EdgeDispatcher(this, 0)
                // Each bind detaches the mediator stored before and attaches a new one.
                tabLayoutMediator?.let { if (it.isAttached) it.detach() }
                // With autoRefresh true, the mediator rebuilds tabs when the adapter's data
                // changes. attach needs the pager adapter already set, which the lines above
                // ensure.
                val mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager, true, strategy)
                tabLayoutMediator = mediator
                mediator.attach()
                // Swiping is off, so pages change only through the tabs.
                binding.viewPager.isUserInputEnabled = false
                if (list.size > 3) {
                    // 0 is TabLayout's scrollable mode, so four or more tabs scroll instead of
                    // squeezing to fit.
                    binding.tabLayout.tabMode = 0
                }
                if (list.size == 1) {
                    // A single course needs no tab strip.
                    binding.tabLayout.visibility = View.GONE
                }
            }
        }
        showContent(true)
    }

    /**
     * Stops a refresh spinner left running. A LiveClass Tab screen view is logged only when
     * EventTracker has an instance.
     */
    override fun onResume() {
        super.onResume()
        if (binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.isRefreshing = false
        }
        if (EventTracker.getInstance() != null) {
            EventTracker.logScreenView(activity, activity, "LiveClass Tab", null, null)
        }
    }
}
