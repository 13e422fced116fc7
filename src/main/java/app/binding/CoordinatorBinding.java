package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a coordinator root with a toolbar and a content frame.
 */
public final class CoordinatorBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final FrameLayout content;

  public final Toolbar toolbar;

  public CoordinatorBinding(CoordinatorLayout rootView, FrameLayout content,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
