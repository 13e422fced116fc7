package `in`.quaralix.prep.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding.NoteDialogBinding
import app.player.interaction.PlayerNotesFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.HttpURLConnection
import java.net.URL
import `in`.quaralix.prep.jobs.ScreenText.texts
import `in`.quaralix.prep.jobs.ForumSupport.waitFor

/** On the player's notes page a typed note is saved at the playback time (note.cgi), listed, and read back with the lesson; a note is edited, jumped to and deleted. */
@RunWith(RobolectricTestRunner::class)
class PlayerNotesJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test fun savesATimedNote() {
        val app = RuntimeEnvironment.getApplication()
        val token = AccountHomeSteps.signIn(port)

        val screen = playerFor("v2")
        val player = screen.get()
        val notes = playerPage<PlayerNotesFragment>(player, "notes page", "ic_native_notes")
        val b = notes.binding as NoteDialogBinding
        assertEquals(View.VISIBLE, b.notesEmptyView.visibility)

        b.addNoteButton.performClick()
        assertEquals(View.VISIBLE, b.notesPanel.visibility)
        b.etNotes.setText("\n\n") // only line breaks: the prompt shows and nothing is saved
        b.notesSendButton.performClick()
        assertEquals("Please type some note!", ShadowToast.getTextOfLatestToast())
        assertEquals(0, notes.notes.size)
        b.etNotes.setText("Base year trick\nuse 100")
        b.notesSendButton.performClick()
        waitFor { texts(b.notesRecycler).any { "Base year trick" in it } }
        assertTrue(texts(b.notesRecycler).toString(), texts(b.notesRecycler).any { "Base year trick" in it })
        assertEquals(1, notes.notes.size)
        assertTrue(texts(b.notesRecycler).none { it.matches(Regex("\\d{9,}")) }) // its time is shown as a date, not epoch seconds
        assertEquals("", b.etNotes.text.toString())

        val c = URL("http://127.0.0.1:$port/player.cgi?id=v2").openConnection() as HttpURLConnection
        c.setRequestProperty("Cookie", "uauth=$token")
        val stored = c.inputStream.bufferedReader().readText()
        assertTrue(stored, "Base year trick<br />use 100" in stored)
        screen.pause().stop().destroy()
    }

    @Test fun editsJumpsToAndDeletesANote() {
        val token = AccountHomeSteps.signIn(port, "notes${System.nanoTime()}@example.com")
        val screen = playerFor("v1")
        val player = screen.get()
        val notes = playerPage<PlayerNotesFragment>(player, "notes page", "ic_native_notes")
        val b = notes.binding as NoteDialogBinding
        waitFor { player.player.currentMediaItem != null }
        player.seekByOffset(42_000L, true, false) // the user skips ahead to 0:42
        b.addNoteButton.performClick()
        b.etNotes.setText("Ratio first")
        b.notesSendButton.performClick()
        waitFor { texts(b.notesRecycler).any { "Ratio first" in it } }
        val stored = {
            val c = URL("http://127.0.0.1:$port/player.cgi?id=v1").openConnection() as HttpURLConnection
            c.setRequestProperty("Cookie", "uauth=$token")
            c.inputStream.bufferedReader().readText()
        }
        val row = { b.notesRecycler.findViewHolderForAdapterPosition(0)!!.itemView }

        row().findViewById<View>(`in`.quaralix.prep.R.id.show_more_notes).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0) // Edit
        assertEquals("Ratio first", b.etNotes.text.toString())
        b.etNotes.setText("Ratio first, then the base")
        b.notesSendButton.performClick()
        waitFor { texts(b.notesRecycler).any { "then the base" in it } }
        assertEquals(1, notes.notes.size)
        assertTrue(stored(), "Ratio first, then the base" in stored())

        player.player.seekTo(0L)
        row().findViewById<View>(`in`.quaralix.prep.R.id.note_card).performClick()
        assertTrue("${player.player.currentPosition}", player.player.currentPosition in 42_000L..45_000L) // the note's time: playback runs on while it is typed

        row().findViewById<View>(`in`.quaralix.prep.R.id.show_more_notes).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1) // Delete
        waitFor { b.notesEmptyView.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, b.notesEmptyView.visibility)
        assertTrue(stored(), "Ratio first" !in stored())
        screen.pause().stop().destroy()
    }
}
