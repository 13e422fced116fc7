/*
 * Holds a RelativeLayout row with two text views and an int variant supplied by the caller.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class DayHeaderBinding implements ViewBinding {
  public final int variant;

  @NonNull public final RelativeLayout rootLayout;

  @NonNull public final TextView firstText;

  @NonNull public final TextView secondText;

  public DayHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, int variant) {
    this.variant = variant;
    this.rootLayout = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Every variant, 0 or otherwise, returns the same rootLayout, so the variant never changes
    // which view is the root.
    switch (variant) {
      case 0:
        return rootLayout;
      default:
        return rootLayout;
    }
  }
}
