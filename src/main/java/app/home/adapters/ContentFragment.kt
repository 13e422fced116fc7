package app.home.adapters

import androidx.fragment.app.Fragment

/**
 * The screen that owns HomeListAdapter's detail tabs (kind 0): the adapter inflates the tab rows
 * with this fragment's context. Tab taps go to ClickDispatcher code 1, which reads the adapter as
 * the player's speed list, so the tabs are shown only by that player screen.
 */
open class ContentFragment : Fragment()
