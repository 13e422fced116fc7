package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a linear row with one text child, tagged with the variant that built it.
 */
public final class LinearTextBinding implements ViewBinding {
  // Which layout this binding was built for; every variant shares the same root.
  public final int variant;

  public final LinearLayout rootView;

  public final TextView linear2;

  public LinearTextBinding(LinearLayout rootView,
      TextView linear2, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.linear2 = linear2;
  }

  /**
   * Both branches return the root; the variant does not affect the result.
   */
  @Override
  public View getRoot() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
