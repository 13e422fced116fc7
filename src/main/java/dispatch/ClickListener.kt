package dispatch

import android.view.View

/** Click listener of buttons that have no action of their own (kind 13: About's OK / Cancel). */
class ClickListener(val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {}
}
