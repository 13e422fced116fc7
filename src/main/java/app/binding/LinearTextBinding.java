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

  // The same root under the name the view holders read.
  public final LinearLayout rootLayout;

  public LinearTextBinding(LinearLayout rootView,
      TextView linear2, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.linear2 = linear2;
    this.rootLayout = rootView;
  }

  /** The row's text (linear2). */
  public TextView getLabel() {
    return linear2;
  }

  /** A playback speed tick (item_speed_tick): a mark with its label under it. */
  public static LinearTextBinding inflate(android.view.LayoutInflater inflater,
      android.view.ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(in.quaralix.prep.R.layout.item_speed_tick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new LinearTextBinding((LinearLayout) root,
        (TextView) root.findViewById(in.quaralix.prep.R.id.speed_tick_label), 0);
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
