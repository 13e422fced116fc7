/*
 * Shows a tabbed pager of purchase plans. initListeners reads the "plan.type" argument, asks the
 * view model for that plan's wallet info and logs an analytics view event. initObservers watches
 * walletPlanInfo, and any response carrying data is passed to populatePlans, which builds the
 * pager adapter and labels the tabs. When the view is destroyed, coroutines on GlobalScope publish
 * a wallet re-check event every time and a payment refresh event when a "liveclass" argument key
 * exists.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.analytics.EventTracker
import extensions.observe
import app.config.SessionManager
import app.plans.PlanPagerAdapter
import utils.KeyboardUtils
import app.base.BaseFragment
import app.binding.TabPagerBinding2
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.testupgrade.WalletPlanInfo
import `in`.quaralix.prep.ui.component.testupgrade.UpgradeViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UpgradeFragment : BaseFragment<TabPagerBinding2, UpgradeViewModel>() {
    /** The Hilt view-model factory of the host screen's component (what the fragment's Hilt base supplies). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(requireActivity(), super.defaultViewModelProviderFactory)


    /**
     * Typed view of the base class's viewModel, used for every call into the upgrade view model
     * here.
     */
    private val vm: UpgradeViewModel
        get() = viewModel as UpgradeViewModel

    val hasToolbar: Boolean
        get() = true

    override fun getViewModelClass() = UpgradeViewModel::class.java

    override fun initViews() {
        binding.toolbar.visibility = View.GONE
    }

    /**
     * With no "plan.type" argument nothing is loaded and nothing is logged, but the
     * keyboard-hiding click listener is still set.
     */
    override fun initListeners() {
        // Load plan information
        arguments?.getString("plan.type")?.let { planSlug ->
            vm.getWalletPlanInfo(planSlug)

            // Logging runs only when getInstance returns non-null; the slug is part of the label,
            // so slug "gold" logs "view_page_gold".
            EventTracker.getInstance()?.let { tracker ->
                EventTracker.logSelectContent(
                    requireActivity(),
                    "Purchase Screen",
                    "view_page_$planSlug"
                )
            }
        }

        binding.contentLayout.setOnClickListener { view: View? -> KeyboardUtils.hideKeyboard(requireActivity(), view) }
    }

    override fun initObservers() {
        KeyboardUtils.bindState(binding.root, this, vm.uiState)

        observe(vm.walletPlanInfo, ::handleWalletPlanInfoResponse)
    }

    /**
     * A resource whose data is null is ignored, so the pager keeps its current state.
     */
    private fun handleWalletPlanInfoResponse(resource: Resource<WalletPlanInfo>) {
        resource.data?.let { populatePlans(it) }
    }

    /**
     * Populate plan tabs
     */
    fun populatePlans(walletPlanInfo: WalletPlanInfo) {
        // Built on childFragmentManager so the plan pages are nested inside this fragment.
        val adapter = PlanPagerAdapter(childFragmentManager, walletPlanInfo)

        binding.viewPager.adapter = adapter

        // Creates one tab per adapter page; it must run before getTabAt below, which would
        // otherwise find no tabs.
        binding.tabLayout?.setupWithViewPager(binding.viewPager)

        // Exactly one plan hides the tab bar. A null planList compares as not equal to 1, so it
        // takes the visible branch but labels no tabs.
        if (walletPlanInfo.planList?.size == 1) {
            binding.tabLayout.visibility = View.GONE
        } else {
            binding.tabLayout.visibility = View.VISIBLE

            // Customize tabs
            if (walletPlanInfo.planList != null) {
                // Tab i gets the custom layout and the first element of plan i as its text, so a
                // plan ["Gold", ...] shows "Gold".
                for (i in 0 until (walletPlanInfo.planList?.size ?: 0)) {
                    binding.tabLayout.getTabAt(i)?.setCustomView(R.layout.custom_upgrade_tab)

                    val customView = binding.tabLayout.getTabAt(i)?.customView
                    val tvPlan: TextView = customView!!.findViewById(R.id.tvPlan)
                    val planInfo = walletPlanInfo.planList?.get(i)
                    tvPlan.text = planInfo?.get(0)
                }
            }

            // Apply theme
            if (SessionManager.instance != null) {
                // Treats the TabLayout's first child as the tab strip; the typeface is applied
                // only while SessionManager.instance is non-null.
                val tabStrip = binding.tabLayout.getChildAt(0) as ViewGroup
                SessionManager.applyTypeface(tabStrip, requireContext())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Refresh payments for live classes
        if (arguments?.containsKey("liveclass") == true) {
            // GlobalScope lets the publish finish even though this view is being torn down.
            GlobalScope.launch {
                paymentRefreshJob()
            }
        }

        // Re-check wallet
        GlobalScope.launch {
            // Launched on every view destruction, whatever the arguments.
            walletRecheckJob()
        }
    }

    override fun createBinding() = TabPagerBinding2.inflate(layoutInflater)
}
