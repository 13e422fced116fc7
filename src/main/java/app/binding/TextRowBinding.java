package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a text row with a divider; two layouts share this class.
 */
public final class TextRowBinding implements ViewBinding {
  // Which layout this binding was built for; every variant shares the same root.
  public final int variant;

  public final RelativeLayout rootView;

  public final View horizontalLine2;

  public final AppCompatTextView txtAccountSetting;

  /**
   * The two constructors differ only in argument order; this one sets variant 0 and the other sets
   * variant 1.
   */
  public TextRowBinding(RelativeLayout rootView,
      View horizontalLine2, AppCompatTextView txtAccountSetting) {
    this.variant = 0;
    this.rootView = rootView;
    this.horizontalLine2 = horizontalLine2;
    this.txtAccountSetting = txtAccountSetting;
  }

  public TextRowBinding(RelativeLayout rootView,
      AppCompatTextView txtAccountSetting, View horizontalLine2) {
    this.variant = 1;
    this.rootView = rootView;
    this.txtAccountSetting = txtAccountSetting;
    this.horizontalLine2 = horizontalLine2;
  }

  @Override
  public final View getRoot() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

    /** The legend row (AnalyticsAdapter type 21): its colour swatch and name. */
    public final View getColorImage() {
        return horizontalLine2;
    }

    public final AppCompatTextView getName() {
        return txtAccountSetting;
    }

    /** The meter legend row (AnalyticsAdapter type 1): its label and colour box. */
    public final AppCompatTextView getLabel() {
        return txtAccountSetting;
    }

    public final View getDivider() {
        return horizontalLine2;
    }
}
