/*
 * Builds a tabbed practice screen from a ViewPager, filled by PracticePagerAdapter for the "type"
 * argument, and a TabLayout bound to it, which takes its tab titles from the adapter. After
 * binding, the tab views are restyled with SessionManager's typeface and spaced apart.
 */
package app.hilt.base

import android.view.ViewGroup
import app.binding.TabbedViewPagerBinding
import app.config.SessionManager
import `in`.quaralix.prep.ui.component.alvenix.AlveNixViewModel
import pager.PracticePagerAdapter

class ComponentEntryPointC :
    app.hilt.base.HiltFragmentBaseB<TabbedViewPagerBinding, AlveNixViewModel>() {

    override val usesActivityViewModel = true

    override fun getViewModelClass(): Class<AlveNixViewModel> {
        return AlveNixViewModel::class.java
    }

    override fun createBinding(): TabbedViewPagerBinding {
        return TabbedViewPagerBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        val adapter =
            arguments?.getString("type")?.let { PracticePagerAdapter(childFragmentManager, it) }
        (binding as TabbedViewPagerBinding).viewPager.adapter = adapter
        (binding as TabbedViewPagerBinding).tabLayout.setupWithViewPager((binding as TabbedViewPagerBinding).viewPager)
        // The typeface is applied only when a SessionManager instance exists. The tab strip is the
        // TabLayout's first child.
        if (SessionManager.getInstance() != null) {
            SessionManager.applyTypeface(
                (binding as TabbedViewPagerBinding).tabLayout.getChildAt(0) as ViewGroup,
                requireActivity()
            )
        }
        // Each tab view gets a right margin of 16 raw pixels, not dp. requestLayout is needed
        // because changing layout params in place does not remeasure the view.
        for (tabCount in 0 until (binding as TabbedViewPagerBinding).tabLayout.tabCount) {
            val tab =
                ((binding as TabbedViewPagerBinding).tabLayout.getChildAt(0) as ViewGroup).getChildAt(
                    tabCount
                )
            (tab.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, 16, 0)
            tab.requestLayout()
        }
    }

    override fun initListeners() {

    }

}
