package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a saved video row (smart_course_details_list): the card, title, resolution,
 * duration, status, thumbnail, progress and menu button.
 */
public final class DetailBinding implements ViewBinding {
  @NonNull public final CardView root;
  @NonNull public final CardView card;
  @NonNull public final TextView title;
  @NonNull public final TextView resolution;
  @NonNull public final TextView duration;
  @NonNull public final TextView statusText;
  @NonNull public final ImageView thumbnail;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final ImageView menuButton;

  public DetailBinding(@NonNull CardView root, @NonNull CardView card, @NonNull TextView title,
      @NonNull TextView resolution, @NonNull TextView duration, @NonNull TextView statusText,
      @NonNull ImageView thumbnail, @NonNull ProgressBar progressBar, @NonNull ImageView menuButton) {
    this.root = root;
    this.card = card;
    this.title = title;
    this.resolution = resolution;
    this.duration = duration;
    this.statusText = statusText;
    this.thumbnail = thumbnail;
    this.progressBar = progressBar;
    this.menuButton = menuButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
