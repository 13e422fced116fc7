package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/**
 * Binding of activity_article_list: a section's articles, with a loading panel and the
 * no-data panel (emptyState and noDataView are the same included layout).
 */
public final class ActivityArticleListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final NoDataLayoutBinding noDataView;

  @NonNull
  public final NoDataLayoutBinding emptyState;

  @NonNull
  public final CoordinatorLayout snackbarAnchor;

  public ActivityArticleListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView titleText,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout progressLayout,
      @NonNull NoDataLayoutBinding noDataView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.progressLayout = progressLayout;
    this.noDataView = noDataView;
    this.emptyState = noDataView;
    this.snackbarAnchor = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_article_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleListBinding bind(@NonNull View rootView) {
    return new ActivityArticleListBinding((CoordinatorLayout) rootView,
        (ImageView) rootView.findViewById(R.id.reading_back_button),
        (TextView) rootView.findViewById(R.id.title_text),
        (RecyclerView) rootView.findViewById(R.id.recycler_view),
        (RelativeLayout) rootView.findViewById(R.id.loading_layout),
        NoDataLayoutBinding.bind(rootView.findViewById(R.id.no_data_view)));
  }
}
