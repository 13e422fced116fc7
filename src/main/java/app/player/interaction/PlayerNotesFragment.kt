package app.player.interaction

import android.app.AlertDialog
import android.app.Dialog
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.NoteDialogBinding
import app.callbacks.ResourceCallbacks
import app.ui.adapter.NoteListAdapter
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.playerview.PlayerNoteDataUpdateModel
import `in`.quaralix.prep.data.dto.playerview.PlayerNotesModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import `in`.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity

/**
 * The "Notes" page of the player: the class's notes with their times, add one at the current
 * playback time, edit or delete one, and tap a note to jump the video to its time. The list is
 * seeded from the player data (LargeDataHandler) and kept in step with the backend's answers
 * (ResourceCallbacks 16 added, 17 updated, 18 deleted).
 */
class PlayerNotesFragment : Hilt_PlayerNotesFragment<NoteDialogBinding, PlayerViewModel>() {

    /** The notes shown, oldest first. */
    val notesList = ArrayList<PlayerNotesModel>()
    val notes: List<PlayerNotesModel> get() = notesList

    /** Index of the note being edited or acted on; -1 when none. */
    var selectedNotePosition = -1
    var isEditing = false
    var newNoteContent = ""
    var noteDialog: Dialog? = null
    private var notesAdapter: NoteListAdapter? = null

    override val usesActivityViewModel: Boolean get() = true

    override fun createBinding(): NoteDialogBinding = NoteDialogBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<*> = PlayerViewModel::class.java

    private val playerViewModel: PlayerViewModel get() = viewModel as PlayerViewModel

    override fun initViews() {
        binding.notesRecycler.layoutManager = LinearLayoutManager(requireContext())
        notesList.clear()
        LargeDataHandler.getInstance()?.nativePlayerNotesList?.let { notesList.addAll(it) }
        val onNote: (Boolean, Int) -> Unit = { showMenu, position -> onNoteClicked(showMenu, position) }
        notesAdapter = NoteListAdapter(requireContext(), notesList, onNote)
        binding.notesRecycler.adapter = notesAdapter
        showListOrEmpty()
    }

    override fun initListeners() {
        binding.toggleIcon.setOnClickListener(NotesClickListener(this, 0))
        binding.addNoteButton.setOnClickListener(NotesClickListener(this, 1))
        binding.notesSendButton.setOnClickListener(NotesClickListener(this, 2))
    }

    override fun initObservers() {
        observe(playerViewModel.addNoteState, 16, "handleNoteAdded")
        observe(playerViewModel.updateNoteState, 17, "handleNoteUpdated")
        observe(playerViewModel.deleteNoteState, 18, "handleNoteDeleted")
        observe(playerViewModel.keyboardState, 19, "handleKeyboard")
    }

    private fun observe(data: androidx.lifecycle.LiveData<Any>, callbackId: Int, name: String) {
        val callback = ResourceCallbacks(
            1, this, PlayerNotesFragment::class.java, name,
            "$name(Ljava/lang/Object;)V", 0, callbackId
        )
        data.observe(this, Observer { callback.invoke(it) })
    }

    /** true = the note's menu (edit / delete), false = jump the video to the note's time. */
    private fun onNoteClicked(showMenu: Boolean, position: Int) {
        val note = notesList.getOrNull(position) ?: return
        selectedNotePosition = position
        if (!showMenu) {
            seekPlayerTo(note.position * 1000L)
            return
        }
        noteDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.video_note)
            .setItems(arrayOf(getString(R.string.video_edit_note), getString(R.string.video_delete_note))) { _, which ->
                if (which == 0) {
                    isEditing = true
                    binding.notesPanel.visibility = View.VISIBLE
                    binding.addNoteButton.visibility = View.GONE
                    binding.etNotes.setText(note.content.replace("<br />", "\n"))
                } else {
                    NotesClickListener(this, 3).onClick(null)
                }
            }
            .create()
        noteDialog?.show()
    }

    private fun seekPlayerTo(positionMs: Long) {
        when (val host = activity) {
            is NativeVideoPlayerActivity -> host.player.seekTo(positionMs)
            is GalteDorPlayerActivity -> host.player.seekTo(positionMs)
        }
    }

    /** Saves a new note at the current playback time (seconds). */
    fun addNote(content: String) {
        val url = LargeDataHandler.getInstance()?.playerModel?.liveStreamData?.addNoteUrl ?: return
        val positionSec = (LargeDataHandler.getInstance()?.currentPlayerTime ?: 0L).coerceAtLeast(0L) / 1000L
        binding.notesLoader.visibility = View.VISIBLE
        playerViewModel.addNote(url, content, positionSec)
    }

    /** Saves the edited text of the note at [position]. */
    fun updateNote(position: Int, content: String) {
        val note = notesList.getOrNull(position) ?: return
        binding.notesLoader.visibility = View.VISIBLE
        playerViewModel.updateNote(note.updateUrl, mapOf("content" to content))
    }

    /** The backend's added note joins the list at the end. */
    fun addNote(model: PlayerNoteDataUpdateModel) {
        val note = model.newNote ?: return
        notesList.add(note)
        LargeDataHandler.getInstance()?.nativePlayerNotesList?.add(note)
        notesAdapter?.notifyItemInserted(notesList.size - 1)
        showListOrEmpty()
        scrollToLatestNote()
    }

    /** The backend's edited note replaces the one being edited. */
    fun updateNote(model: PlayerNoteDataUpdateModel) {
        val note = model.newNote ?: return
        val index = notesList.indexOfFirst { it.updateUrl == note.updateUrl }.takeIf { it >= 0 } ?: selectedNotePosition
        if (index in notesList.indices) {
            val old = notesList[index]
            notesList[index] = note
            LargeDataHandler.getInstance()?.nativePlayerNotesList?.let { shared ->
                val sharedIndex = shared.indexOf(old)
                if (sharedIndex >= 0) shared[sharedIndex] = note
            }
            notesAdapter?.notifyItemChanged(index)
        }
        isEditing = false
        selectedNotePosition = -1
    }

    /** The deleted note leaves the list. */
    fun removeNote(model: PlayerNoteDataUpdateModel) {
        val deleted = model.newNote
        val index = if (deleted != null) notesList.indexOfFirst { it.deleteUrl == deleted.deleteUrl } else -1
        val target = if (index >= 0) index else selectedNotePosition
        if (target in notesList.indices) {
            val removed = notesList.removeAt(target)
            LargeDataHandler.getInstance()?.nativePlayerNotesList?.remove(removed)
            notesAdapter?.notifyItemRemoved(target)
        }
        selectedNotePosition = -1
        showListOrEmpty()
    }

    fun scrollToLatestNote() {
        if (notesList.isNotEmpty()) binding.notesRecycler.scrollToPosition(notesList.size - 1)
    }

    private fun showListOrEmpty() {
        val empty = notesList.isEmpty()
        binding.notesRecycler.visibility = if (empty) View.GONE else View.VISIBLE
        binding.notesEmptyView.visibility = if (empty) View.VISIBLE else View.GONE
    }
}
