/*
 * Routes a view click to the edge-intermediate activity, choosing the action by the constructor's
 * kind.
 */
package app.ui.edgeintermediate

import android.view.View
import `in`.quaralix.prep.ui.component.edgeintermediate.EdgeIntermediateActivity

class EdgeIntermediateClickListener(private val activity:EdgeIntermediateActivity, private val kind:Int): View.OnClickListener {

    override fun onClick(v: View?) {
        // Kind 0 goes back; every other kind runs handleActionClick.
        when(kind) {
            0 -> {
                with(activity) { onBackPressed() }
            }
            else -> {
                with(activity) { handleActionClick() }
            }
        }
    }
}
