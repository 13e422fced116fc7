package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.core2.ActionHolder;
import app.scheduler.ProgressPanel;
import scheduler.Logger;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the articles screen. The toolbar include, the date-strip loader, imageLoader and the
 * empty state are stored as their own types, not as plain views.
 */
public final class ArticlesBinding implements ViewBinding {
  @NonNull public final LinearLayout rootLayout;

  @NonNull public final FrameLayout frameLayout;

  @NonNull public final ActionHolder toolbarLayout;

  @NonNull public final ActionHolder firstLoader;

  @NonNull public final ProgressPanel imageLoader;

  @NonNull public final Logger emptyState;

  /**
   * Only stores references. toolbarLayout and firstLoader have the same type, so their order must
   * match the layout.
   */
  public ArticlesBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull ActionHolder toolbarLayout, @NonNull ActionHolder firstLoader,
      @NonNull ProgressPanel imageLoader, @NonNull Logger emptyState) {
    this.rootLayout = rootView;
    this.frameLayout = frameLayout;
    this.toolbarLayout = toolbarLayout;
    this.firstLoader = firstLoader;
    this.imageLoader = imageLoader;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
