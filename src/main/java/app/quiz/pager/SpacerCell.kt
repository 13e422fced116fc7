package app.quiz.pager

import android.view.View

/**
 * A spacer cell of the date strip (item_date_strip_spacer): [N] is the row's root, [O] the view
 * that is sized; for this layout both are the inflated view. [kind] records the row type.
 */
class SpacerCell(@JvmField val N: View, @JvmField val kind: Int, @JvmField val O: View)
