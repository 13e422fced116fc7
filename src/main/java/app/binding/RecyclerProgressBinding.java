/*
 * Holds a RelativeLayout screen with a progress bar, a RecyclerView and a loader kept as an
 * ActionHolder, all passed in by the caller. getRoot returns the RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.ActionHolder;
import androidx.viewbinding.ViewBinding;

public final class RecyclerProgressBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootLayout;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final RecyclerView recyclerView;

  /**
   * Kept as its ActionHolder type rather than as a view, so callers go through that holder.
   */
  @NonNull public final ActionHolder loaderHolder;

  public RecyclerProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull ActionHolder loaderHolder) {
    this.rootLayout = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.loaderHolder = loaderHolder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
