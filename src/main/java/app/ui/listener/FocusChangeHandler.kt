/*
 * Reacts to a view's focus changes by kind. Kind 0 animates a ClearIconDelegate icon to whatever
 * shouldShowIcon returns, ignoring hasFocus. Kind 1 stores focus on a DropdownIconDelegate and,
 * when focus is lost, unchecks its icon and clears popupDirty. Kind 2 and every other kind hide an
 * empty view on gaining focus.
 */
package app.ui.listener

import android.view.View
import app.binding.SearchListBinding2
import app.binding.SearchScreenBinding2
import app.chat2.CommunityChatFragment
import `in`.quaralix.prep.ui.component.edge.CommunityAttachmentActivity

class FocusChangeHandler(
    val target: Any,
    val kind: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val delegate = target as ClearIconDelegate
                delegate.animateIcon(delegate.shouldShowIcon())
            }

            1 -> {
                val delegate = target as DropdownIconDelegate
                delegate.hasFocus = hasFocus
                // refreshIconState runs after hasFocus is stored, so it sees the new value.
                delegate.refreshIconState()
                if (!hasFocus) {
                    delegate.setIconChecked(false)
                    delegate.popupDirty = false
                }
            }

            2 -> {
                val activity = target as CommunityAttachmentActivity
                if (hasFocus) {
                    activity.screenBinding.emptyView.visibility = View.GONE
                }
            }

            else -> {
                // Any kind above 2 lands here and reads the fragment's binding as
                // SearchScreenBinding2.
                val fragment = target as CommunityChatFragment
                if (hasFocus) {
                    (fragment.binding as SearchScreenBinding2).emptyView.visibility = View.GONE
                }
            }
        }
    }
}
