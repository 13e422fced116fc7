package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.core2.ActionHolder;
import app.config.AppInstance;
import panels.ProgressPanel;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the articles screen. The two loaders, imageLoader and appInstance are stored as
 * their own types, not as plain views.
 */
public final class ArticlesBinding implements ViewBinding {
  @NonNull public final LinearLayout rootLayout;

  @NonNull public final FrameLayout frameLayout;

  @NonNull public final ActionHolder firstLoader;

  @NonNull public final ActionHolder secondLoader;

  @NonNull public final ProgressPanel imageLoader;

  @NonNull public final AppInstance appInstance;

  /**
   * Only stores references. firstLoader and secondLoader have the same type, so their order must
   * match the layout.
   */
  public ArticlesBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull ActionHolder firstLoader, @NonNull ActionHolder secondLoader,
      @NonNull ProgressPanel imageLoader, @NonNull AppInstance appInstance) {
    this.rootLayout = rootView;
    this.frameLayout = frameLayout;
    this.firstLoader = firstLoader;
    this.secondLoader = secondLoader;
    this.imageLoader = imageLoader;
    this.appInstance = appInstance;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
