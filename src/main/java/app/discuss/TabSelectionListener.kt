/*
 * Routes TabLayout tab events to the screen the listener was built for. On selection, kinds 0 to 4
 * move that screen's pager to the tab's position, and kind 3 also emits the position into the
 * screen model's selectedTab. Any other kind treats the target as an inbox activity whose tabs may
 * hold video players: selection restarts the tab's player and unselection pauses it. Reselection
 * does nothing.
 */
package app.discuss

import com.google.android.material.tabs.TabLayout.Tab as ItemHolder
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener as TabEvents
import androidx.viewpager.widget.ViewPager
import com.clevertap.android.sdk.inbox.CTInboxActivity
import `in`.quaralix.prep.ui.component.discuss.DiscussLeaderBoardActivity
import `in`.quaralix.prep.ui.component.quavenor.QuaveNorActivity
import `in`.quaralix.prep.ui.component.zone.ZoneActivity
import com.clevertap.android.sdk.inbox.InboxTabPlayers
import app.ui.ZoneFragment
import app.binding.TabbedPagerBinding
import app.binding.TabToolbarBinding

// One listener for several screens; kind picks which target the tab events drive.
class TabSelectionListener(val target: Any, val kind: Int) : TabEvents {

    override fun onTabReselected(tab: ItemHolder) {
    }

    private fun emptyTabCallback(tab: ItemHolder) {
    }

    private fun noOpTabCallback(tab: ItemHolder) {
    }

    override fun onTabSelected(tab: ItemHolder) {
        // Each branch casts target to the type its kind expects, so a target that doesn't match
        // its kind throws ClassCastException on the first selection.
        when (kind) {
            0 -> {
                ((target as DiscussLeaderBoardActivity).binding as TabbedPagerBinding).viewPager.setCurrentItem(tab.position)
            }

            1 -> {
                // Kind 1 takes the ViewPager itself as target rather than a screen holding one.
                run { (target as ViewPager).setCurrentItem(tab.position) }
            }

            2 -> {
                (target as ZoneFragment).binding.viewPager.setCurrentItem(tab.position)
            }

            // Kind 3 scrolls with animation, then uses tryEmit, which never suspends, so this
            // ordinary callback can publish the position.
            3 -> {
                (target as QuaveNorActivity).screenBinding.viewpager.setCurrentItem(tab.position, true)
                (target as QuaveNorActivity).screenModel.selectedTab.tryEmit(tab.position)
            }

            4 -> {
                ((target as ZoneActivity).binding as TabToolbarBinding).pager.setCurrentItem(tab.position)
            }

            else -> {
                // Every kind outside 0 to 4, negative values included, lands here, so the target
                // must be a CTInboxActivity.
                val inbox = target as CTInboxActivity
                // The shown tab's video list, if it has one, restarts its player.
                InboxTabPlayers.mediaList(inbox, tab.position)?.onRestartPlayer()
            }
        }
    }

    private fun stubTabCallback(tab: ItemHolder) {
    }

    private fun passTabCallback(tab: ItemHolder) {
    }

    private fun inertTabCallback(tab: ItemHolder) {
    }

    private fun silentTabCallback(tab: ItemHolder) {
    }

    private fun blankTabCallback(tab: ItemHolder) {
    }

    private fun skipTabCallback(tab: ItemHolder) {
    }

    private fun idleTabCallback(tab: ItemHolder) {
    }

    override fun onTabUnselected(tab: ItemHolder) {
        when (kind) {
            // The pager kinds need no action when a tab loses selection.
            0, 1, 2, 3, 4 -> {
            }

            else -> {
                val inbox = target as CTInboxActivity
                // A tab without a video list is skipped; otherwise its player pauses.
                InboxTabPlayers.mediaList(inbox, tab.position)?.onPausePlayer()
            }
        }
    }
}
