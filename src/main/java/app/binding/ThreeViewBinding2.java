/*
 * Holds a RelativeLayout row with two texts and a variant supplied by the caller. getTextView and
 * getValueView expose the texts under the names the rows use.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class ThreeViewBinding2 implements ViewBinding {
  public final int variant;

  @NonNull public final RelativeLayout rootLayout;

  @NonNull public final AppCompatTextView firstText;

  @NonNull public final AppCompatTextView secondText;

  public ThreeViewBinding2(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView firstText,
      @NonNull AppCompatTextView secondText, int variant) {
    this.variant = variant;
    this.rootLayout = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Cases 0 to 3 and every other value return rootLayout, so the variant leaves the root
    // unchanged.
    switch (variant) {
      case 0:
        return rootLayout;
      case 1:
        return rootLayout;
      case 2:
        return rootLayout;
      case 3:
        return rootLayout;
      default:
        return rootLayout;
    }
  }

  // The numbered row (variant 4) and the quiz-meta row (variant 3) read the views under these
  // names: the text and its value or number.
  @NonNull
  public AppCompatTextView getTextView() {
    // firstText serves as the label, and secondText, returned by getValueView, is shown beside it.
    return firstText;
  }

  @NonNull
  public AppCompatTextView getValueView() {
    return secondText;
  }
}
