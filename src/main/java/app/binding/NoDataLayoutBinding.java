package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/**
 * Binding of the included layout_no_data: the empty/no-network panel of a list screen, with its
 * message block.
 */
public final class NoDataLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout list;

  public NoDataLayoutBinding(@NonNull RelativeLayout container, @NonNull LinearLayout list) {
    this.container = container;
    this.list = list;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return container;
  }

  @NonNull
  public static NoDataLayoutBinding bind(@NonNull View rootView) {
    return new NoDataLayoutBinding((RelativeLayout) rootView,
        (LinearLayout) rootView.findViewById(R.id.no_data_message));
  }
}
