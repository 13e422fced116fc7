package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a list with a progress bar and an error layout.
 */
public final class LoadingListBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final RelativeLayout errorVH;

  public final ProgressBar progress;

  public final RecyclerView list;

  /**
   * The progress bar comes first, ahead of the root, unlike the other bindings.
   */
  public LoadingListBinding(ProgressBar progress, RelativeLayout rootView,
      RelativeLayout errorVH, RecyclerView list) {
    this.rootView = rootView;
    this.errorVH = errorVH;
    this.progress = progress;
    this.list = list;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
