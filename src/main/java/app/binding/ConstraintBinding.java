package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import Z1.a_2;

/**
 * Binds no child views; only the ConstraintLayout root is kept.
 */
public final class ConstraintBinding implements a_2 {
  @NonNull public final ConstraintLayout rootView;

  public ConstraintBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View q() {
    return rootView;
  }
}
