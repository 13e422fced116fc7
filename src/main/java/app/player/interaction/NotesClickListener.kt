/*
 * Handles the clicks of the notes screen in one View.OnClickListener and picks the action by
 * actionId: 0 toggles the note panel, 1 opens it for a new note, 2 saves the typed note, 3 deletes
 * the selected note, and any other value dismisses noteDialog. It reads and writes
 * PlayerNotesFragment state directly, so the selectedNotePosition and isEditing left by one click
 * decide what a later save or delete does.
 */
package app.player.interaction

import android.view.View
import android.widget.Toast
import `in`.quaralix.prep.R
import keyboard.KeyboardUtils
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import java.util.regex.Matcher
import java.util.regex.Pattern

class NotesClickListener(
    private val notesFragment: PlayerNotesFragment,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                try {
                    val notesFragment = notesFragment
                    // Closing the panel discards the typed text and hides the keyboard. Opening it
                    // resets selectedNotePosition to -1 and isEditing to false, so the next save
                    // adds a note rather than updating one. Errors here are swallowed without a
                    // trace.
                    if (notesFragment.binding.notesPanel.visibility == View.VISIBLE) {
                        notesFragment.binding.notesPanel.visibility = View.GONE
                        notesFragment.binding.etNotes.setText("")

                        KeyboardUtils.hideKeyboard(notesFragment.binding.etNotes)
                        notesFragment.binding.toggleIcon.setImageResource(R.drawable.ic_plus)
                    } else {
                        notesFragment.binding.toggleIcon.setImageResource(R.drawable.ic_x)
                        notesFragment.selectedNotePosition = -1
                        notesFragment.isEditing = false
                        notesFragment.binding.notesPanel.visibility = View.VISIBLE
                        notesFragment.binding.addNoteButton.visibility = View.GONE
                        notesFragment.scrollToLatestNote()
                    }
                } catch (e: Exception) {
                }
            }
            // Does the same as opening in action 0, but without checking the panel or changing the
            // toggle icon.
            1 -> {
                notesFragment.selectedNotePosition = -1
                notesFragment.isEditing = false
                notesFragment.binding.notesPanel.visibility = View.VISIBLE
                notesFragment.binding.addNoteButton.visibility = View.GONE
                notesFragment.scrollToLatestNote()
            }
            2 -> {
                try {
                    var serializedData: String =
                        notesFragment.binding.etNotes.getText().toString()
                    // Each newline becomes "<br />" before the note is stored: "a\nb" becomes
                    // "a<br />b", while a "\r" before a newline stays.
                    val m: Matcher = Pattern.compile("\\n").matcher(serializedData)
                    serializedData = m.replaceAll("<br />")
                    notesFragment.newNoteContent = serializedData
                    // The blank check runs on the typed text, so text made only of newlines is
                    // treated as blank.
                    if (notesFragment.binding.etNotes.getText().toString().trim().equals("")) {
                        Toast.makeText(
                            notesFragment.requireContext(),
                            "Please type some note!",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // isEditing selects updateNote at selectedNotePosition, otherwise addNote;
                        // the field is cleared only after a note has been sent.
                        if (notesFragment.isEditing) {
                            notesFragment.updateNote(
                                notesFragment.selectedNotePosition,
                                notesFragment.newNoteContent
                            )
                        } else {
                            notesFragment.addNote(notesFragment.newNoteContent)
                        }
                        notesFragment.binding.etNotes.setText("")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            3 -> {
                // Uses whatever position was last selected, including the -1 left by actions 0 and
                // 1; any error from the lookup or from deleteNote is caught and printed.
                val position: Int = notesFragment.selectedNotePosition
                try {
                    (notesFragment.viewModel as PlayerViewModel).deleteNote(notesFragment.notes.get(position).deleteUrl)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Action 4 and any unlisted value both dismiss noteDialog, and do nothing when it is
            // null.
            4 -> notesFragment.noteDialog?.dismiss()
            else -> notesFragment.noteDialog?.dismiss()
        }
    }
}
