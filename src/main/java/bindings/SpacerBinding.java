package bindings;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of the news screen's included spacer: a RelativeLayout that opens the date strip. */
public final class SpacerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout container;

  public SpacerBinding(@NonNull RelativeLayout container) {
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return container;
  }

  @NonNull
  public static SpacerBinding bind(@NonNull View rootView) {
    return new SpacerBinding((RelativeLayout) rootView);
  }
}
