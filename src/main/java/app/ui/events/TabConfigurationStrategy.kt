package app.ui.events

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.solrilin.IglTabContentAdapter
import `in`.quaralix.prep.data.dto.quavenor.IglTabContentItemModel

/**
 * Tab titles of a pager's tabs, taken from the pages' items (R8 merged several into one class;
 * kind says which). Kind 4: an IGL tabbed block, each tab named by its item's title as plain text.
 */
class TabConfigurationStrategy(private val kind: Int, private val items: List<*>) :
    TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            else -> tab.text = IglTabContentAdapter.toPlainText((items[position] as IglTabContentItemModel).title)
        }
    }
}
