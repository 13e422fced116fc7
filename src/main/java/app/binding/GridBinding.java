/*
 * Holds a RelativeLayout root with left, center and right RelativeLayout panels and a
 * RecyclerView.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class GridBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final RelativeLayout centerPanel;

  @NonNull public final RelativeLayout leftPanel;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final RelativeLayout rightPanel;

  /**
   * The constructor order is center, left, right, not the left-to-right of the names. All four
   * layouts share a type, so keep the arguments in this order.
   */
  public GridBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout centerPanel,
      @NonNull RelativeLayout leftPanel, @NonNull RelativeLayout rightPanel,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.centerPanel = centerPanel;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
