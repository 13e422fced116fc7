package listeners

import app.config.BooleanCallback

/** State listener of a description's ExpandableTextView; the rows keep no state of their own. */
class ExpandStateListener : BooleanCallback {
    override fun onResult(z: Boolean) {
    }
}
