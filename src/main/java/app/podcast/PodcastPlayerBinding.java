package app.podcast;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.views.SnappingRecyclerView;

/**
 * Binding of the podcast screen's player sheet (the "parent" layout of activity_podcast): the
 * offline row, title and speed labels, skip buttons, times, seek bar, speed list and status line.
 */
public final class PodcastPlayerBinding implements ViewBinding {
  @NonNull public final RelativeLayout root;
  /** ad_offline */
  @NonNull public final LinearLayout adNoInternetIcon;
  /** parent: the bottom sheet itself. */
  @NonNull public final RelativeLayout miniPlayerLayout;
  /** ad_small_call */
  @NonNull public final TextView titleText;
  /** ad_small_headline */
  @NonNull public final TextView selectedSpeedText;
  @NonNull public final ImageView backward5;
  @NonNull public final ImageView backwardIcon;
  /** current_time */
  @NonNull public final TextView currentTimeText;
  @NonNull public final ImageView forward5;
  @NonNull public final ImageView forwardIcon;
  /** loader */
  @NonNull public final TextView statusText;
  @NonNull public final SnappingRecyclerView playbackSpeedRecyclerView;
  @NonNull public final AppCompatSeekBar seekBar;
  /** totalDuration */
  @NonNull public final TextView durationText;
  /** tvPlayBackSpeed */
  @NonNull public final TextView speedText;
  /** tvTimerValue */
  @NonNull public final TextView subtitleText;
  /** z_controller */
  @NonNull public final LinearLayout speedOptionsLayout;

  public PodcastPlayerBinding(@NonNull RelativeLayout root, @NonNull LinearLayout adOffline,
      @NonNull RelativeLayout parent, @NonNull TextView adSmallCall,
      @NonNull TextView adSmallHeadline, @NonNull ImageView backward5,
      @NonNull ImageView backwardIcon, @NonNull TextView currentTime, @NonNull ImageView forward5,
      @NonNull ImageView forwardIcon, @NonNull TextView loader,
      @NonNull SnappingRecyclerView playbackSpeedRecyclerView, @NonNull AppCompatSeekBar seekBar,
      @NonNull TextView totalDuration, @NonNull TextView tvPlayBackSpeed,
      @NonNull TextView tvTimerValue, @NonNull LinearLayout zController) {
    this.root = root;
    this.adNoInternetIcon = adOffline;
    this.miniPlayerLayout = parent;
    this.titleText = adSmallCall;
    this.selectedSpeedText = adSmallHeadline;
    this.backward5 = backward5;
    this.backwardIcon = backwardIcon;
    this.currentTimeText = currentTime;
    this.forward5 = forward5;
    this.forwardIcon = forwardIcon;
    this.statusText = loader;
    this.playbackSpeedRecyclerView = playbackSpeedRecyclerView;
    this.seekBar = seekBar;
    this.durationText = totalDuration;
    this.speedText = tvPlayBackSpeed;
    this.subtitleText = tvTimerValue;
    this.speedOptionsLayout = zController;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
