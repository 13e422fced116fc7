package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/**
 * Binding of the IVS player's control row: play/pause (inside loutPlay), seek bar, speed label,
 * mute and options. seekBar and mediaSeekbar are the same view.
 */
public final class IvsMediaControlBinding implements ViewBinding {
  @NonNull public final LinearLayout controlsPanel;
  @NonNull public final LinearLayout loutPlay;
  @NonNull public final ImageView playPauseButton;
  @NonNull public final SeekBar seekBar;
  @NonNull public final SeekBar mediaSeekbar;
  @NonNull public final TextView speedTextview;
  @NonNull public final TextView positionText;
  @NonNull public final TextView durationText;
  @NonNull public final ImageView muteButton;
  @NonNull public final ImageView optionsButton;
  /** The whole control row, under the name the player's observers use. */
  @NonNull public final LinearLayout controlsLayout;
  /** The video's title in the control row. */
  @NonNull public final TextView tvTitle;

  private IvsMediaControlBinding(@NonNull View v) {
    controlsPanel = (LinearLayout) v;
    loutPlay = v.findViewById(R.id.ivsLoutPlay);
    playPauseButton = v.findViewById(R.id.ivsPlayPauseButton);
    seekBar = v.findViewById(R.id.ivsSeekBar);
    mediaSeekbar = seekBar;
    speedTextview = v.findViewById(R.id.ivsSpeedText);
    positionText = v.findViewById(R.id.ivsPositionText);
    durationText = v.findViewById(R.id.ivsDurationText);
    muteButton = v.findViewById(R.id.ivsMuteButton);
    optionsButton = v.findViewById(R.id.ivsOptionsButton);
    controlsLayout = controlsPanel;
    tvTitle = v.findViewById(R.id.ivsTitleText);
  }

  @NonNull
  public static IvsMediaControlBinding bind(@NonNull View view) {
    return new IvsMediaControlBinding(view);
  }

  @Override
  @NonNull
  public View getRoot() {
    return controlsPanel;
  }
}
