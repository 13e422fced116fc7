package spacerbind;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/** Binding of item_tab_spacer: an empty LinearLayout that pads the end of a strip. */
public final class SpacerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout container;

  public SpacerBinding(@NonNull LinearLayout container) {
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return container;
  }

  @NonNull
  public static SpacerBinding inflate(@NonNull LayoutInflater inflater) {
    return new SpacerBinding((LinearLayout) inflater.inflate(R.layout.item_tab_spacer, null, false));
  }
}
