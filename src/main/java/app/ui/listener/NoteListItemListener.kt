package app.ui.listener

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import app.lesson.coroutine.NoteDeleteConfirmListener
import `in`.quaralix.prep.ui.component.lesson.NotesDownloadListActivity
import `in`.quaralix.prep.ui.component.lesson.OfflineWebViewLoaderActivity
import java.io.File

/**
 * Taps on the saved-notes list (NoteListAdapter in file mode, kind 2): the delete icon (true) asks
 * before NoteDeleteConfirmListener removes the file; the card (false) opens the note offline.
 */
class NoteListItemListener(private val activity: NotesDownloadListActivity, private val kind: Int) : (Boolean, Int) -> Unit {

    override fun invoke(isAction: Boolean, position: Int) {
        val file = activity.notes.getOrNull(position) as? File ?: return
        if (isAction) {
            val nightMode = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).getBoolean("nightmode", false)
            AlertDialog.Builder(activity, if (nightMode) `in`.quaralix.prep.R.style.AlertDialogThemeDark else `in`.quaralix.prep.R.style.AlertDialogThemeLight)
                .setTitle(file.nameWithoutExtension)
                .setMessage("Delete this note?")
                .setPositiveButton("Delete", NoteDeleteConfirmListener(position, activity, file))
                .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
                .show()
        } else {
            val intent = Intent(activity, OfflineWebViewLoaderActivity::class.java)
            intent.putExtra("filepath", file.absolutePath)
            activity.startActivity(intent)
        }
    }
}
