/*
 * Shows zones as tabs over a ViewPager2. initListeners seeds the zones list from the "zone_url"
 * and "zonename" arguments, builds the pager adapter and a TabLayoutMediator, then launches
 * zoneTabsJob in lifecycleScope. That job hands each ZoneBusModel from the event bus to
 * zoneFetchJob, which appends to this same zones list and notifies pagerAdapter. initObservers
 * routes zoneState through EventObserver to a ZoneCallback. onDestroyView detaches the mediator
 * and clears the zone data held by LargeDataHandler.
 */
package app.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.discuss.TabSelectionListener
import app.events.EventObserver
import app.base.BaseFragment
import home.ZoneCallback
import androidx.recyclerview.widget.RecyclerView
import app.ui2.ZonePagerAdapter
import app.binding.TabViewPagerBinding
import com.google.android.material.tabs.TabLayoutMediator
import `in`.quaralix.prep.data.dto.zone.ZoneObject
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.zone.ZoneViewModel
import kotlinx.coroutines.launch

class ZoneFragment : BaseFragment<TabViewPagerBinding, ZoneViewModel>() {
    /** The Hilt view-model factory of the host screen's component (what the fragment's Hilt base supplies). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(requireActivity(), super.defaultViewModelProviderFactory)


    /**
     * Kept so onDestroyView can detach it; it stays null if the argument setup was skipped or
     * failed.
     */
    var tabMediator: TabLayoutMediator? = null
    /**
     * Public because zoneFetchJob calls notifyDataSetChanged on it after adding zones.
     */
    var pagerAdapter: ZonePagerAdapter? = null
    val hasToolbar: Boolean
        get() = true

    override fun getViewModelClass() = ZoneViewModel::class.java

    /**
     * A shared mutable list that the adapter renders; whoever appends to it must notify
     * pagerAdapter afterwards.
     */
    val zones = ArrayList<ZoneObject>()

    override fun initListeners() {
        try {
            var singleUrl = ""
            // Only a non-blank "singleurl" argument replaces the default value passed to the
            // adapter.
            if (arguments?.getString("singleurl")?.isNotBlank() == true) {
                singleUrl = arguments?.getString("singleurl").toString()
            }

            // Without both "zone_url" and "zonename", no adapter or mediator is created and zones
            // stays empty.
            arguments?.let { bundle ->
                bundle.getString("zone_url")?.let { zoneUrl ->
                    arguments?.getString("zonename")?.let { zoneName ->
                        try {
                            zones.add(ZoneObject(zoneUrl, zoneName))
                            pagerAdapter = ZonePagerAdapter(
                                this,
                                zones,
                                singleUrl
                            )
                            binding.viewPager.adapter = pagerAdapter
                            // No over-scroll glow on the pager's inner list.
                            (binding.viewPager.getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
                            // Keeps one page on each side of the current one alive.
                            binding.viewPager.offscreenPageLimit = 1

                            // The true argument turns on auto-refresh, so the tabs are rebuilt
                            // when zoneFetchJob notifies the adapter of new zones.
                            tabMediator = TabLayoutMediator(
                                binding.tabLayout,
                                binding.viewPager,
                                true
                            ) { tab, position ->
                                tab.text = (pagerAdapter?.getPageTitle(position) ?: "").toString()
                            }

                            // On first setup zones holds only the seeded entry, so the tab bar
                            // starts hidden until zoneFetchJob shows it.
                            if (zones.size == 1) {
                                binding.tabLayout.visibility = View.GONE
                            } else {
                                binding.tabLayout.visibility = View.VISIBLE
                            }
                            // Attaching needs the pager's adapter, so it comes after the adapter
                            // is set above.
                            tabMediator?.attach()

                            binding.tabLayout.addOnTabSelectedListener(
                                TabSelectionListener(this, 2)
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Collect zone updates
        try {
            // The collection is tied to the fragment's lifecycle; collectLatest cancels an
            // unfinished zoneFetchJob when a newer model arrives.
            lifecycleScope.launch {
                zoneTabsJob(this@ZoneFragment)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initObservers() {
        (viewModel as ZoneViewModel).zoneState.observe(
            this,
            EventObserver(ZoneCallback(this, 2))
        )
    }

    override fun initViews() {
        binding.toolbar.visibility = View.GONE
    }

    override fun createBinding() = TabViewPagerBinding.inflate(layoutInflater)

    override fun onDestroyView() {
        // Detached before super so the mediator stops observing the pager and adapter before the
        // view is torn down.
        tabMediator?.detach()
        super.onDestroyView()
        try {
            LargeDataHandler.getInstance()?.clearZone()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
