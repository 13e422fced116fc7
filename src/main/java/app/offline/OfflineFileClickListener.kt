/*
 * Handles taps on note list rows. Mode 0 opens the row's file in the offline web viewer by its
 * absolute path, and any other mode forwards the row's item and position to the adapter's
 * onItemClick.
 */
package app.offline

import android.content.Context
import android.content.Intent
import android.view.View
import app.ui.adapter.NoteListAdapter
import `in`.quaralix.prep.ui.component.lesson.OfflineWebViewLoaderActivity
import java.io.File

/**
 * position is fixed when the listener is built, so it must still index the same item in
 * adapter.items when the tap arrives.
 */
class OfflineFileClickListener(
    val adapter: NoteListAdapter,
    val position: Int,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> openWebViewEbook()
            else -> delegateItemClick()
        }
    }

    private fun delegateItemClick() {
        val item = adapter.items[position]
        adapter.onItemClick(item, position)
    }

    private fun openWebViewEbook() {
        val context: Context = adapter.context
        val intent = Intent(context, OfflineWebViewLoaderActivity::class.java).apply {
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the adapter's context is not
            // an activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // In mode 0 the item at position must be a File, or the cast throws.
            putExtra("filepath", (adapter.items[position] as File).absolutePath)
        }
        context.startActivity(intent)
    }
}
