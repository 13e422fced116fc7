package holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of a small included layer: its root, the container that is shown or hidden, and its
 * action button. kind tells which included layout it was made for.
 */
public final class InflatedLinearBinding implements ViewBinding {
  public final ViewGroup rootView;

  public final ViewGroup container;

  public final Button actionButton;

  public final int kind;

  public InflatedLinearBinding(ViewGroup rootView, ViewGroup container, Button actionButton, int kind) {
    this.rootView = rootView;
    this.container = container;
    this.actionButton = actionButton;
    this.kind = kind;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
