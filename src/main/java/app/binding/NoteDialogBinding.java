package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/**
 * Binding of the player notes page (fragment_player_notes): the notes list, its empty and loading
 * views, the add button and the input panel.
 */
public final class NoteDialogBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;
  @NonNull public final RecyclerView notesRecycler;
  @NonNull public final TextView notesEmptyView;
  @NonNull public final ProgressBar notesLoader;
  @NonNull public final ImageView addNoteButton;
  @NonNull public final LinearLayout notesPanel;
  @NonNull public final ImageView toggleIcon;
  @NonNull public final LinearLayout notesInputLayout;
  @NonNull public final EditText etNotes;
  @NonNull public final ImageView notesSendButton;

  public NoteDialogBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView notesRecycler,
      @NonNull TextView notesEmptyView, @NonNull ProgressBar notesLoader,
      @NonNull ImageView addNoteButton, @NonNull LinearLayout notesPanel,
      @NonNull ImageView toggleIcon, @NonNull LinearLayout notesInputLayout,
      @NonNull EditText etNotes, @NonNull ImageView notesSendButton) {
    this.rootView = rootView;
    this.notesRecycler = notesRecycler;
    this.notesEmptyView = notesEmptyView;
    this.notesLoader = notesLoader;
    this.addNoteButton = addNoteButton;
    this.notesPanel = notesPanel;
    this.toggleIcon = toggleIcon;
    this.notesInputLayout = notesInputLayout;
    this.etNotes = etNotes;
    this.notesSendButton = notesSendButton;
  }

  @NonNull
  public static NoteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.fragment_player_notes, null, false);
    return new NoteDialogBinding((RelativeLayout) root, root.findViewById(R.id.notesRecycler),
        root.findViewById(R.id.notesEmptyView), root.findViewById(R.id.notesLoader),
        root.findViewById(R.id.addNoteButton), root.findViewById(R.id.notesPanel),
        root.findViewById(R.id.toggleIcon), root.findViewById(R.id.notesInputLayout),
        root.findViewById(R.id.etNotes), root.findViewById(R.id.notesSendButton));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
