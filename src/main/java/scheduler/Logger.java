package scheduler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of the articles screen's included empty state: just its root view. */
public final class Logger implements ViewBinding {
  @NonNull
  public final View rootView;

  public Logger(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static Logger bind(@NonNull View rootView) {
    return new Logger(rootView);
  }
}
