package app.config;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the layout included in the test module screen; only its root is looked up.
 */
public final class IncludedViewBinding implements ViewBinding {
  @NonNull private final View rootView;

  public IncludedViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
