/*
 * Holds a RelativeLayout root, an inner RelativeLayout and a Button; there is no inflate or bind
 * method, so whoever builds it must find the views and pass them in.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ButtonRowBinding implements ViewBinding {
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
  public final View getRoot() {
    return rootView;
  }
}
