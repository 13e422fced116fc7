/*
 * Turns the layouts_recycler_toolbar layout into a holder of its relative-layout root and nine
 * children: four relative layouts, a list, two icons, a toolbar and a title. inflate builds the
 * view tree and optionally attaches it, and bind resolves the children by id in constructor order.
 * Callers can also use bind alone on a view that has already been inflated.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LayoutsRecyclerToolbarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RelativeLayout middleLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  /**
   * The sideLayout field is filled from the view with id side_panel, not one named side_layout.
   */
  @NonNull
  public final RelativeLayout sideLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  public LayoutsRecyclerToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout topLayout, @NonNull RelativeLayout middleLayout,
      @NonNull RelativeLayout bottomLayout, @NonNull RelativeLayout sideLayout,
      @NonNull RecyclerView recyclerView, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull Toolbar toolbar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.middleLayout = middleLayout;
    this.bottomLayout = bottomLayout;
    this.sideLayout = sideLayout;
    this.recyclerView = recyclerView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * No single-argument form exists here, so callers without a parent pass null and false.
   */
  public static LayoutsRecyclerToolbarBinding inflate(android.view.LayoutInflater inflater,
      android.view.ViewGroup parent, boolean attachToParent) {
    // attach is false even when a parent is given. The parent only supplies layout params, and the
    // explicit addView below does the attaching.
    View root = inflater.inflate(in.quaralix.prep.R.layout.layouts_recycler_toolbar, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutsRecyclerToolbarBinding bind(View root) {
    return new LayoutsRecyclerToolbarBinding((RelativeLayout) root,
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.top_layout),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.middle_layout),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.bottom_layout),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.side_panel),
        (RecyclerView) root.findViewById(in.quaralix.prep.R.id.recycler_view),
        (ImageView) root.findViewById(in.quaralix.prep.R.id.left_icon),
        (ImageView) root.findViewById(in.quaralix.prep.R.id.right_icon),
        (Toolbar) root.findViewById(in.quaralix.prep.R.id.toolbar),
        (TextView) root.findViewById(in.quaralix.prep.R.id.title_text));
  }
}
