/*
 * Builds the discussion screen from fragment_discuss. The root is a coordinator layout holding a
 * floating action button, empty, loading, error and overlay states, a list, a four-label header
 * row, a summary table with left and right panels, a progress panel and a pull-to-refresh
 * container. inflate inflates and optionally attaches, then bind resolves all nineteen children by
 * id into the constructor's twenty positional slots. Callers holding an already-inflated
 * fragment_discuss root can call bind directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.panel.ProgressPanel;

import in.quaralix.prep.R;

public final class SwipeRefreshListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TableRow headerRow;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RelativeLayout sideLayout;

  @NonNull
  public final TableLayout summaryTable;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  /**
   * A ProgressPanel from the app.panel package, built by its own bind from the view with id
   * discuss_header_progress, not a plain view.
   */
  @NonNull
  public final ProgressPanel headerBinding;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Of the twenty positional parameters, seven are RelativeLayouts and four are TextViews.
   * Same-typed arguments can be swapped without a compile error, so bind's order must match this
   * list exactly.
   */
  public SwipeRefreshListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull RelativeLayout emptyLayout,
      @NonNull RelativeLayout loadingLayout, @NonNull RelativeLayout errorLayout,
      @NonNull RecyclerView recyclerView, @NonNull TableRow headerRow, @NonNull TextView labelOne,
      @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull TextView labelFour,
      @NonNull RelativeLayout bottomLayout, @NonNull RelativeLayout sideLayout,
      @NonNull TableLayout summaryTable, @NonNull View divider, @NonNull LinearLayout leftPanel,
      @NonNull LinearLayout rightPanel, @NonNull ProgressPanel headerBinding,
      @NonNull RelativeLayout overlayLayout, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.fab = fab;
    this.emptyLayout = emptyLayout;
    this.loadingLayout = loadingLayout;
    this.errorLayout = errorLayout;
    this.recyclerView = recyclerView;
    this.headerRow = headerRow;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.bottomLayout = bottomLayout;
    this.sideLayout = sideLayout;
    this.summaryTable = summaryTable;
    this.divider = divider;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.headerBinding = headerBinding;
    this.overlayLayout = overlayLayout;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null. It only provides layout params here, because attach is false.
    View root = inflater.inflate(R.layout.fragment_discuss, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeRefreshListBinding bind(@NonNull View rootView) {
    // Every child is found with findViewById and cast explicitly, except discuss_divider, which
    // stays a plain View. No lookup is checked for null, so an id missing from the layout leaves
    // that field null. A view of another type throws ClassCastException before any field is set.
    return new SwipeRefreshListBinding((CoordinatorLayout) rootView,
        (FloatingActionButton) rootView.findViewById(R.id.discuss_fab),
        (RelativeLayout) rootView.findViewById(R.id.discuss_empty_layout),
        (RelativeLayout) rootView.findViewById(R.id.discuss_loading_layout),
        (RelativeLayout) rootView.findViewById(R.id.discuss_error_layout),
        (RecyclerView) rootView.findViewById(R.id.recycler_view),
        (TableRow) rootView.findViewById(R.id.discuss_header_row),
        (TextView) rootView.findViewById(R.id.label1),
        (TextView) rootView.findViewById(R.id.label2),
        (TextView) rootView.findViewById(R.id.label3),
        (TextView) rootView.findViewById(R.id.label4),
        (RelativeLayout) rootView.findViewById(R.id.discuss_bottom_layout),
        (RelativeLayout) rootView.findViewById(R.id.discuss_side_layout),
        (TableLayout) rootView.findViewById(R.id.discuss_summary_table),
        rootView.findViewById(R.id.discuss_divider),
        (LinearLayout) rootView.findViewById(R.id.discuss_left_panel),
        (LinearLayout) rootView.findViewById(R.id.discuss_right_panel),
        ProgressPanel.bind(rootView.findViewById(R.id.discuss_header_progress)),
        (RelativeLayout) rootView.findViewById(R.id.discuss_overlay_layout),
        (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh));
  }
}
