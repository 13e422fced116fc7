package selection

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import `in`.quaralix.prep.data.dto.aimentoring.AIMentorModel

/**
 * Tab titles of a pager's tabs (R8 merged several into one class; kind says which). Kind 11: the
 * AI mentor screen's topic tabs, each named by its key in the model's tabdata, in the order the
 * pager (PagerAdapter kind 2) shows them; a null model leaves the tabs untitled.
 */
class SelectionListener(
    private val host: Any?,
    private val kind: Int,
    private val model: Any?,
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            else -> tab.text = (model as AIMentorModel?)?.tabdata?.keys?.elementAtOrNull(position)
        }
    }
}
