package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import Z1.a_2;

/**
 * Binding for a row that holds a single button inside its own layout.
 */
public final class ButtonRowBinding implements a_2 {
  public final RelativeLayout rootView;

  public final RelativeLayout doubtLayout;

  public final Button actionBTN;

  public ButtonRowBinding(RelativeLayout rootView,
      RelativeLayout doubtLayout, Button actionBTN) {
    this.rootView = rootView;
    this.doubtLayout = doubtLayout;
    this.actionBTN = actionBTN;
  }

  @Override
  public final View q() {
    return rootView;
  }
}
