package app.record;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/**
 * Binding of the included record_layout: the recorder panel (waveform, record and play controls,
 * timer, status, review and submit). The screen casts each view to the class it needs.
 */
public final class RecordLayoutBinding implements ViewBinding {
  @NonNull public final View rootView;
  @NonNull public final View lightModeView;
  @NonNull public final View waveformView;
  @NonNull public final View rippleBackground;
  @NonNull public final View recordIcon;
  @NonNull public final View timerText;
  @NonNull public final View statusText;
  @NonNull public final View playLayout;
  @NonNull public final View playIcon;
  @NonNull public final View reviewLayout;
  @NonNull public final View recordAgainButton;
  @NonNull public final View submitButton;

  public RecordLayoutBinding(@NonNull View rootView, @NonNull View lightModeView,
      @NonNull View waveformView, @NonNull View rippleBackground, @NonNull View recordIcon,
      @NonNull View timerText, @NonNull View statusText, @NonNull View playLayout,
      @NonNull View playIcon, @NonNull View reviewLayout, @NonNull View recordAgainButton,
      @NonNull View submitButton) {
    this.rootView = rootView;
    this.lightModeView = lightModeView;
    this.waveformView = waveformView;
    this.rippleBackground = rippleBackground;
    this.recordIcon = recordIcon;
    this.timerText = timerText;
    this.statusText = statusText;
    this.playLayout = playLayout;
    this.playIcon = playIcon;
    this.reviewLayout = reviewLayout;
    this.recordAgainButton = recordAgainButton;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordLayoutBinding bind(@NonNull View root) {
    return new RecordLayoutBinding(root, root.findViewById(R.id.record_light_mode_view),
        root.findViewById(R.id.record_waveform), root.findViewById(R.id.record_ripple),
        root.findViewById(R.id.record_icon), root.findViewById(R.id.record_timer),
        root.findViewById(R.id.record_status), root.findViewById(R.id.record_play_layout),
        root.findViewById(R.id.record_play_icon), root.findViewById(R.id.record_review_layout),
        root.findViewById(R.id.record_again_button), root.findViewById(R.id.record_submit_button));
  }

  /** The ripple rings behind the record button. */
  public in.quaralix.prep.views.RippleBackground getRippleView() {
    return (in.quaralix.prep.views.RippleBackground) rippleBackground;
  }

  /** The review buttons row (reviewLayout), hidden while recording. */
  public View getActionsLayout() {
    return reviewLayout;
  }

  /** The play/pause icon of the playback row (playIcon). */
  public View getPlayButton() {
    return playIcon;
  }

  /** The text under the record button (timerText), which shows its label until a take starts. */
  public View getRecordButtonText() {
    return timerText;
  }

  /** The playback row (playLayout). */
  public View getPlayerLayout() {
    return playLayout;
  }
}
