package app.binding;

import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a review row: name, rating bar and review text.
 */
public final class RatingItemBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final TextView nameTV;

  public final RatingBar ratingBar;

  public final RelativeLayout reviewRL;

  public final TextView tvReview;

  public RatingItemBinding(RelativeLayout rootView,
      TextView nameTV,
      RatingBar ratingBar, RelativeLayout reviewRL,
      TextView tvReview) {
    this.rootView = rootView;
    this.nameTV = nameTV;
    this.ratingBar = ratingBar;
    this.reviewRL = reviewRL;
    this.tvReview = tvReview;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
