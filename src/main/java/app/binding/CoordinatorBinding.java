/*
 * Binds a CoordinatorLayout that holds a toolbar and a content frame. inflate creates the view
 * tree from courses_coordinator and hands it to bind, which looks the frame and the toolbar up by
 * id. bind does not check its lookups, so a missing id leaves that field null instead of failing
 * at bind time.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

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

    public static CoordinatorBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CoordinatorBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The root is always inflated detached; when attachToParent is true it is added with
        // addView, which needs a non-null parent.
        android.view.View root = inflater.inflate(in.quaralix.prep.R.layout.courses_coordinator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CoordinatorBinding bind(android.view.View root) {
        // The root cast requires the top element of the layout to be a CoordinatorLayout, and each
        // findViewById result is cast to its field's type.
        return new CoordinatorBinding(
        (CoordinatorLayout) root,
        (FrameLayout) root.findViewById(in.quaralix.prep.R.id.fragment_container), // the screen puts its list fragment here
        (Toolbar) root.findViewById(in.quaralix.prep.R.id.toolbar));
    }
}
