package app.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.discuss.TabSelectionListener
import app.events.EventObserver
import app.topics.TopicList
import app.utils.JsonUtils
import app.ui2.ZonePagerAdapter
import app.binding.TabViewPagerBinding
import com.google.android.material.tabs.TabLayoutMediator
import `in`.quaralix.prep.data.dto.zone.ZoneObject
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.zone.ZoneViewModel
import kotlinx.coroutines.launch

class ZoneFragment : DelegatingRunnable<TabViewPagerBinding, ZoneViewModel>() {

    var tabMediator: TabLayoutMediator? = null
    var pagerAdapter: ZonePagerAdapter? = null
    override val hasToolbar: Boolean
        get() = true

    override fun getViewModelClass() = ZoneViewModel::class.java

    val zones = ArrayList<ZoneObject>()

    override fun initListeners() {
        try {
            // Stays empty unless a non-blank singleurl argument is given.
            var singleUrl = ""
            if (arguments?.getString("singleurl")?.isNotBlank() == true) {
                singleUrl = arguments?.getString("singleurl").toString()
            }

            arguments?.let { bundle ->
                bundle.getString("zone_url")?.let { zoneUrl ->
                    arguments?.getString("zonename")?.let { zoneName ->
                        try {
                            // The zone from the arguments is always the first tab; zoneFetchJob
                            // adds the rest and skips this url.
                            zones.add(ZoneObject(zoneUrl, zoneName))
                            pagerAdapter = ZonePagerAdapter(
                                requireActivity(),
                                zones,
                                singleUrl
                            )
                            binding.viewpager.adapter = pagerAdapter
                            JsonUtils.configure(binding.viewpager)
                            // Keeps one page on each side of the current one alive.
                            binding.viewpager.offscreenPageLimit = 1

                            // The mediator reads titles from the adapter, so later additions
                            // appear after notifyDataSetChanged.
                            tabMediator = TabLayoutMediator(
                                binding.tabLayout,
                                binding.viewpager,
                                true
                            ) { tab, position ->
                                tab.text = (pagerAdapter?.getPageTitle(position) ?: "").toString()
                            }

                            // A single zone hides the tabs; zoneFetchJob shows them once more
                            // zones arrive.
                            if (zones.size == 1) {
                                binding.tabLayout.visibility = View.GONE
                            } else {
                                binding.tabLayout.visibility = View.VISIBLE
                            }
                            tabMediator?.attach()

                            binding.tabLayout.addOnTabSelectedListener(
                                TabSelectionListener(this)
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
            // Collection is tied to the fragment lifecycle and stops when it is destroyed.
            lifecycleScope.launch {
                zoneTabsJob(this@ZoneFragment)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initObservers() {
        viewModel.zoneState.observe(
            this,
            EventObserver(TopicList(this))
        )
    }

    override fun initViews() {
        binding.toolbar.visibility = View.GONE
    }

    override fun createBinding() = TabViewPagerBinding.inflate(layoutInflater)

    override fun onDestroyView() {
        // Detached before super so the mediator drops its hold on the tab layout and pager while
        // the views still exist.
        tabMediator?.detach()
        super.onDestroyView()
        try {
            // Clears shared zone data when the view goes; failures are only printed.
            LargeDataHandler.getInstance()?.clearZone()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
