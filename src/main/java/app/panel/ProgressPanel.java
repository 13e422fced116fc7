package app.panel;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the included progress layout (layout_progress_panel): a single progress bar.
 */
public final class ProgressPanel implements ViewBinding {
  @NonNull
  public final ProgressBar rootView;

  public ProgressPanel(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressPanel bind(@NonNull View rootView) {
    return new ProgressPanel((ProgressBar) rootView);
  }
}
