package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the PDF reader's footer card: page field, read-aloud panel (pitch and speed bars) and the
 * voice-note playback bar. Built by PDFReaderActivity.createBinding from the reader layout.
 */
public final class FooterBinding implements ViewBinding {
  @NonNull public final CardView rootView;
  @NonNull public final ImageView stopIcon;
  @NonNull public final CardView playbackCard;
  @NonNull public final TextView pageLabel;
  @NonNull public final TextView elapsedText;
  @NonNull public final ImageView rewindIcon;
  @NonNull public final EditText pageInput;
  @NonNull public final SeekBar pitchSeekBar;
  @NonNull public final TextView textPitchText;
  @NonNull public final ImageView playIcon;
  @NonNull public final SeekBar progressSeekBar;
  @NonNull public final LinearLayout playbackBar;
  @NonNull public final LinearLayout loadingLayout;
  @NonNull public final ImageView forwardIcon;
  @NonNull public final ImageView startIcon;
  @NonNull public final RelativeLayout speedDownLayout;
  @NonNull public final RelativeLayout speedUpLayout;
  @NonNull public final LinearLayout ttsPanel;
  @NonNull public final RelativeLayout infoLayout;
  @NonNull public final TextView speakButton;
  @NonNull public final TextView durationText;
  @NonNull public final RelativeLayout voiceNoteLayout;
  @NonNull public final SeekBar speechSeekBar;
  @NonNull public final TextView textSpeedText;

  public FooterBinding(@NonNull CardView rootView, @NonNull ImageView stopIcon,
      @NonNull CardView playbackCard, @NonNull TextView pageLabel, @NonNull TextView elapsedText,
      @NonNull ImageView rewindIcon, @NonNull EditText pageInput, @NonNull SeekBar pitchSeekBar,
      @NonNull TextView textPitchText, @NonNull ImageView playIcon,
      @NonNull SeekBar progressSeekBar, @NonNull LinearLayout playbackBar,
      @NonNull LinearLayout loadingLayout, @NonNull ImageView forwardIcon,
      @NonNull ImageView startIcon, @NonNull RelativeLayout speedDownLayout,
      @NonNull RelativeLayout speedUpLayout, @NonNull LinearLayout ttsPanel,
      @NonNull RelativeLayout infoLayout, @NonNull TextView speakButton,
      @NonNull TextView durationText, @NonNull RelativeLayout voiceNoteLayout,
      @NonNull SeekBar speechSeekBar, @NonNull TextView textSpeedText) {
    this.rootView = rootView;
    this.stopIcon = stopIcon;
    this.playbackCard = playbackCard;
    this.pageLabel = pageLabel;
    this.elapsedText = elapsedText;
    this.rewindIcon = rewindIcon;
    this.pageInput = pageInput;
    this.pitchSeekBar = pitchSeekBar;
    this.textPitchText = textPitchText;
    this.playIcon = playIcon;
    this.progressSeekBar = progressSeekBar;
    this.playbackBar = playbackBar;
    this.loadingLayout = loadingLayout;
    this.forwardIcon = forwardIcon;
    this.startIcon = startIcon;
    this.speedDownLayout = speedDownLayout;
    this.speedUpLayout = speedUpLayout;
    this.ttsPanel = ttsPanel;
    this.infoLayout = infoLayout;
    this.speakButton = speakButton;
    this.durationText = durationText;
    this.voiceNoteLayout = voiceNoteLayout;
    this.speechSeekBar = speechSeekBar;
    this.textSpeedText = textSpeedText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The voice pitch label (the same view as textPitchText). */
  @NonNull
  public TextView getPitchLabel() {
    return textPitchText;
  }

  /** The voice speed label (the same view as textSpeedText). */
  @NonNull
  public TextView getSpeedLabel() {
    return textSpeedText;
  }
  // The reader's click listener and tasks name the same footer views by their role.

  /** Shown while read-aloud runs: the stop icon. */
  @NonNull
  public ImageView getMinimizePlayback() {
    return stopIcon;
  }

  /** Shown while read-aloud is off: the start icon. */
  @NonNull
  public ImageView getMaximizePlayback() {
    return startIcon;
  }

  /** The text-to-speech settings panel. */
  @NonNull
  public LinearLayout getMinimizedLayout() {
    return ttsPanel;
  }

  /** The voice note's progress bar row. */
  @NonNull
  public LinearLayout getMaximizedLayout() {
    return playbackBar;
  }

  /** The voice note row. */
  @NonNull
  public RelativeLayout getPlayerView() {
    return voiceNoteLayout;
  }

  /** The play/pause icon of the voice note. */
  @NonNull
  public ImageView getPlayButton() {
    return playIcon;
  }

  /** The footer card itself, which holds the read-aloud and page panels. */
  @NonNull
  public CardView getSearchLayout() {
    return rootView;
  }

  /** The row shown while the voice note is being prepared (read-aloud start shows it, its end hides it). */
  @NonNull
  public LinearLayout getMediaControlsLayout() {
    return loadingLayout;
  }

  /** The voice note's controls row, shown when the prepared voice note starts playing. */
  @NonNull
  public LinearLayout getNotificationLayout() {
    return playbackBar;
  }
}
