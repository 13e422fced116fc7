/*
 * Passes a click on a note row to the owning adapter's listener with the stored position: true
 * when mode is 0 (the action button), and false for any other mode.
 */
package app.ui.adapter

import android.view.View

class NoteActionClickListener(
    val owner: NoteListAdapter,
    val position: Int,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                owner.listener.invoke(true, position)
            }
            else -> {
                owner.listener.invoke(false, position)
            }
        }
    }

    companion object {
        const val MODE_ACTION_BUTTON: Int = 0
        const val MODE_CONTAINER: Int = 1
    }
}
