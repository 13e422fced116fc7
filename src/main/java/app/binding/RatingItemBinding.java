/*
 * Binds a rating card: a name text, a RatingBar, a review text and a RelativeLayout. inflate
 * creates rating_item, adds it to a parent if asked, and looks each view up by id without
 * checking, so a missing id leaves that field null. The getters give the same views under the
 * names the rating page reads.
 */
package app.binding;

import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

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

  // The names the rating page uses: the chosen value, the page count and the submit bar.

  public TextView getTitleText() {
    return nameTV;
  }

  public TextView getSubtitle() {
    return tvReview;
  }

  public RelativeLayout getFooter() {
    return reviewRL;
  }

  /** The rating card page (rating_item). */
  public static RatingItemBinding inflate(android.view.LayoutInflater inflater,
      android.view.ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; addView below does it, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(in.quaralix.prep.R.layout.rating_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // nameTV is filled from rating_value, reviewRL from rating_submit and tvReview from
    // rating_page_text, so the ids do not match the field names.
    return new RatingItemBinding((RelativeLayout) root,
        (TextView) root.findViewById(in.quaralix.prep.R.id.rating_value),
        (RatingBar) root.findViewById(in.quaralix.prep.R.id.rating_bar),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.rating_submit),
        (TextView) root.findViewById(in.quaralix.prep.R.id.rating_page_text));
  }
}
