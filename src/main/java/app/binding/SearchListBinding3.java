/*
 * Holds a RelativeLayout list screen with a progress bar, a RecyclerView and a nested
 * SpacerBinding, all passed in. getRoot returns the RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import spacerbind.SpacerBinding;
import androidx.viewbinding.ViewBinding;

public final class SearchListBinding3 implements ViewBinding {
  @NonNull public final RelativeLayout rootLayout;

  /**
   * A nested binding rather than a view, so its views are reached through its own fields.
   */
  @NonNull public final SpacerBinding loaderHolder;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final RecyclerView recyclerView;

  public SearchListBinding3(@NonNull RelativeLayout rootView,
      @NonNull SpacerBinding loaderHolder, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootView;
    this.loaderHolder = loaderHolder;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
