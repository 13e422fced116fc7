package `in`.quaralix.prep.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding.NoteDialogBinding
import app.player.interaction.PlayerNotesFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.HttpURLConnection
import java.net.URL
import `in`.quaralix.prep.jobs.ScreenText.texts
import `in`.quaralix.prep.jobs.ForumSupport.waitFor

/** E3: on the player's notes page a typed note is saved at the playback time (note.cgi), listed, and read back with the lesson. */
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
        b.etNotes.setText("Base year trick\nuse 100")
        b.notesSendButton.performClick()
        waitFor { texts(b.notesRecycler).any { "Base year trick" in it } }
        assertTrue(texts(b.notesRecycler).toString(), texts(b.notesRecycler).any { "Base year trick" in it })
        assertEquals(1, notes.notes.size)
        assertEquals("", b.etNotes.text.toString())

        val c = URL("http://127.0.0.1:$port/player.cgi?id=v2").openConnection() as HttpURLConnection
        c.setRequestProperty("Cookie", "uauth=$token")
        val stored = c.inputStream.bufferedReader().readText()
        assertTrue(stored, "Base year trick<br />use 100" in stored)
        screen.pause().stop().destroy()
    }
}
