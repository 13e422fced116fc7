package app.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/**
 * Binding of the backup IVS player screen (activity_ivs_player): the video surface and its
 * container, poster, loading bar, the top icon row and the control row (controlsBinding, also
 * reached as mediaControlId; controlsInclude wraps it).
 */
public final class ActivityIvsPlayerBinding1 implements ViewBinding {
  @NonNull public final FrameLayout frameLayout;
  @NonNull public final LinearLayout surfaceContainer;
  @NonNull public final SurfaceView videoSurface;
  @NonNull public final SurfaceView surfaceView;
  @NonNull public final ImageView thumbIcon;
  @NonNull public final ProgressBar timerBar;
  @NonNull public final ImageView leftIcon;
  @NonNull public final TextView captionText;
  @NonNull public final ImageView startIcon;
  @NonNull public final ImageView endIcon;
  @NonNull public final ImageView rightIcon;
  @NonNull public final ImageView ivPlay;
  @NonNull public final IncludeRowBinding controlsInclude;
  @NonNull public final IvsMediaControlBinding controlsBinding;
  @NonNull public final IvsMediaControlBinding mediaControlId;
  /** The top icon row and its icons under the names the player's observers use. */
  @NonNull public final LinearLayout topBar;
  @NonNull public final ImageView ivBack;
  @NonNull public final ImageView ivFullscreen;
  @NonNull public final ImageView ivSettings;
  /** The "live" label of a live stream. */
  @NonNull public final TextView liveIndicator;
  /** The chat panel beside the video and the video's details below it (hidden in fullscreen). */
  @NonNull public final FrameLayout flChat;
  @NonNull public final LinearLayout llVideoDetails;
  /** The chat shown over the video in fullscreen. */
  @NonNull public final LinearLayout llChat;
  /** Takes the place of the hidden controls; a tap on the screen brings them back. */
  @NonNull public final View viewTapArea;

  private ActivityIvsPlayerBinding1(@NonNull View v) {
    frameLayout = (FrameLayout) v;
    surfaceContainer = v.findViewById(R.id.ivsSurfaceContainer);
    videoSurface = v.findViewById(R.id.ivsVideoSurface);
    surfaceView = videoSurface;
    thumbIcon = v.findViewById(R.id.ivsThumbIcon);
    timerBar = v.findViewById(R.id.ivsTimerBar);
    leftIcon = v.findViewById(R.id.ivsLeftIcon);
    captionText = v.findViewById(R.id.ivsCaptionText);
    startIcon = v.findViewById(R.id.ivsStartIcon);
    endIcon = v.findViewById(R.id.ivsEndIcon);
    rightIcon = v.findViewById(R.id.ivsRightIcon);
    controlsInclude = IncludeRowBinding.bind(v.findViewById(R.id.ivsControlsInclude));
    controlsBinding = IvsMediaControlBinding.bind(v.findViewById(R.id.ivsControlsPanel));
    mediaControlId = controlsBinding;
    ivPlay = controlsBinding.playPauseButton;
    topBar = v.findViewById(R.id.ivsTopRow);
    ivBack = leftIcon;
    ivFullscreen = endIcon;
    ivSettings = rightIcon;
    liveIndicator = v.findViewById(R.id.ivsLiveIndicator);
    flChat = v.findViewById(R.id.ivsChatFrame);
    llVideoDetails = v.findViewById(R.id.ivsVideoDetails);
    llChat = v.findViewById(R.id.ivsOverlayChat);
    viewTapArea = v.findViewById(R.id.ivsTapArea);
  }

  @NonNull
  public static ActivityIvsPlayerBinding1 inflate(@NonNull LayoutInflater inflater) {
    return new ActivityIvsPlayerBinding1(inflater.inflate(R.layout.activity_ivs_player, null, false));
  }

  @Override
  @NonNull
  public View getRoot() {
    return frameLayout;
  }
}
